// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class AudioStreamInfo
{
    private int channelId;
    private String decodeProtocol;
    private String encodeProtocol;
    private app.call.TupBoolean isCalling;
    private int recvBitRate;
    private Float recvDelay;
    private Float recvJitter;
    private Float recvLossFraction;
    private Float recvNetLossFraction;
    private int recvTotalLostPacket;
    private int sendBitRate;
    private float sendDelay;
    private float sendJitter;
    private float sendLossFraction;
    private float sendNetLossFraction;
    private app.call.MediaTransType srtp;

    public void setChannelId(int channelId) { this.channelId = channelId; }
    public void setDecodeProtocol(String decodeProtocol) { this.decodeProtocol = decodeProtocol; }
    public void setEncodeProtocol(String encodeProtocol) { this.encodeProtocol = encodeProtocol; }
    public void setIsCalling(app.call.TupBoolean isCalling) { this.isCalling = isCalling; }
    public void setRecvBitRate(int recvBitRate) { this.recvBitRate = recvBitRate; }
    public void setRecvDelay(Float recvDelay) { this.recvDelay = recvDelay; }
    public void setRecvJitter(Float recvJitter) { this.recvJitter = recvJitter; }
    public void setRecvLossFraction(Float recvLossFraction) { this.recvLossFraction = recvLossFraction; }
    public void setRecvNetLossFraction(Float recvNetLossFraction) { this.recvNetLossFraction = recvNetLossFraction; }
    public void setRecvTotalLostPacket(int recvTotalLostPacket) { this.recvTotalLostPacket = recvTotalLostPacket; }
    public void setSendBitRate(int sendBitRate) { this.sendBitRate = sendBitRate; }
    public void setSendDelay(float sendDelay) { this.sendDelay = sendDelay; }
    public void setSendJitter(float sendJitter) { this.sendJitter = sendJitter; }
    public void setSendLossFraction(float sendLossFraction) { this.sendLossFraction = sendLossFraction; }
    public void setSendNetLossFraction(float sendNetLossFraction) { this.sendNetLossFraction = sendNetLossFraction; }
    public void setSrtp(app.call.MediaTransType srtp) { this.srtp = srtp; }
}
