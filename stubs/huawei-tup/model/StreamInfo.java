// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class StreamInfo
{
    private String decodeProtocol;
    private String decodeSize;
    private String decoderProfile;
    private String encodeProtocol;
    private String encodeSize;
    private String encoderProfile;
    private int height;
    private int recvBitRate;
    private float recvDelay;
    private int recvFrameRate;
    private float recvJitter;
    private float recvLossFraction;
    private int sendBitRate;
    private float sendDelay;
    private int sendFrameRate;
    private float sendJitter;
    private float sendLossFraction;
    private app.call.MediaTransType srtp;
    private int width;

    public void setDecodeProtocol(String decodeProtocol) { this.decodeProtocol = decodeProtocol; }
    public void setDecodeSize(String decodeSize) { this.decodeSize = decodeSize; }
    public void setDecoderProfile(String decoderProfile) { this.decoderProfile = decoderProfile; }
    public void setEncodeProtocol(String encodeProtocol) { this.encodeProtocol = encodeProtocol; }
    public void setEncodeSize(String encodeSize) { this.encodeSize = encodeSize; }
    public void setEncoderProfile(String encoderProfile) { this.encoderProfile = encoderProfile; }
    public void setHeight(int height) { this.height = height; }
    public void setRecvBitRate(int recvBitRate) { this.recvBitRate = recvBitRate; }
    public void setRecvDelay(float recvDelay) { this.recvDelay = recvDelay; }
    public void setRecvFrameRate(int recvFrameRate) { this.recvFrameRate = recvFrameRate; }
    public void setRecvJitter(float recvJitter) { this.recvJitter = recvJitter; }
    public void setRecvLossFraction(float recvLossFraction) { this.recvLossFraction = recvLossFraction; }
    public void setSendBitRate(int sendBitRate) { this.sendBitRate = sendBitRate; }
    public void setSendDelay(float sendDelay) { this.sendDelay = sendDelay; }
    public void setSendFrameRate(int sendFrameRate) { this.sendFrameRate = sendFrameRate; }
    public void setSendJitter(float sendJitter) { this.sendJitter = sendJitter; }
    public void setSendLossFraction(float sendLossFraction) { this.sendLossFraction = sendLossFraction; }
    public void setSrtp(app.call.MediaTransType srtp) { this.srtp = srtp; }
    public void setWidth(int width) { this.width = width; }
}
