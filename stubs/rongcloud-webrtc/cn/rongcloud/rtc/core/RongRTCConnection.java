// Stand-in for the RongCloud-renamed WebRTC Java API (cn.rongcloud.rtc.core); the native media engine behind it is absent.
package cn.rongcloud.rtc.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A peer connection. Without the native engine no session description can be created or applied:
 * those calls report failure to their observer, and no statistics are produced.
 */
public class RongRTCConnection {
    private static final String NO_ENGINE = "the native media engine is not available";

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public enum ExternalEncryptType { ExternalEncryptNone, ExternalEncryptFileXor }

    public interface Observer {
        void onSignalingChange(SignalingState state);

        void onIceConnectionChange(IceConnectionState state);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState state);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel channel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] streams);
    }

    public static class IceServer {
        public final String uri;

        public final String username;

        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public final List<IceServer> iceServers;

        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;

        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;

        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;

        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;

        public KeyType keyType = KeyType.ECDSA;

        public ExternalEncryptType externalEncryptType = ExternalEncryptType.ExternalEncryptNone;

        public String encryptFilePath;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final List<MediaStream> localStreams = new ArrayList<MediaStream>();

    private SessionDescription remoteDescription;

    /**
     * Always null in this stub, since setRemoteDescription never stores a description; WebRTC
     * returns the one currently applied.
     */
    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Always true here; WebRTC returns false when the native connection rejects the stream.
     */
    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public boolean containsStream(MediaStream stream) {
        return localStreams.contains(stream);
    }

    /**
     * Always false here; WebRTC hands the candidate to the native connection and returns whether
     * it was accepted.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return false;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        return false;
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateFailure(NO_ENGINE);
    }

    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateFailure(NO_ENGINE);
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        observer.onSetFailure(NO_ENGINE);
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        observer.onSetFailure(NO_ENGINE);
    }

    /** False: no statistics can be collected. */
    public boolean getStats(StatsObserver observer, Object track) {
        return false;
    }

    /**
     * Only forgets the local streams; WebRTC also closes the connection and disposes the streams
     * and its native objects.
     */
    public void dispose() {
        localStreams.clear();
    }
}
