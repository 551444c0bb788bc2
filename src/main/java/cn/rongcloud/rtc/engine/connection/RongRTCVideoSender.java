package cn.rongcloud.rtc.engine.connection;

import cn.rongcloud.rtc.core.SenderVideoCapture;

/*
 * 传送视频数据到SDK内部
 */
public class RongRTCVideoSender {

    /**
     * Frames are dropped silently until setSenderVideoCapture supplies a capture.
     */
    SenderVideoCapture senderVideoCapture;
    private int adaptedWidth;
    private int adaptedHeight;
    private int fps;

    /**
     * adaptedWidth, adaptedHeight and fps are only stored; both send methods pass each frame's own
     * size through unchanged.
     */
    public RongRTCVideoSender(int width,int height,int fps) {
        this.adaptedWidth = width;
        this.adaptedHeight = height;
        this.fps = fps;
    }

    /**
     * * 发送I420格式byteBuffer类型的视频帧数据。
     * I420,YUV420,YV12,NV21,NV12等占位空间不一样的格式都经由I420作为统一的中间格式来处理。
     *
     * @param byteBuffer 字节数据。
     * @param frameWidth 帧宽度。
     * @param frameHeight 帧高度。
     * @param rotation 旋转角度。
     */

    public void sendByteBufferFrame(byte[] byteBuffer, int frameWidth, int frameHeight, int rotation) {
        if(senderVideoCapture !=null) {
            senderVideoCapture.onByteBufferFrameCaptured(byteBuffer, frameWidth, frameHeight, rotation);
        }
    }

    /**
     * * 发送Texture类型的视频帧数据。
     *
     * @param textureId texture数据id。
     * @param frameWidth 帧宽度。
     * @param frameHeight 帧高度。
     * @param transformMatrix 矩阵。
     * @param rotation 旋转角度。
     * @param timestamp 时间戳。
     */

    public void sendTextureFrame(int textureId, int frameWidth, int frameHeight, float[] transformMatrix, int rotation, long timestamp) {
        if(senderVideoCapture !=null) {
            senderVideoCapture.onTextureFrameCaptured(textureId, frameWidth, frameHeight, transformMatrix, rotation, timestamp);
        }
    }

    /**
     * Passing null stops delivery, and later frames are discarded without error.
     */
    public void setSenderVideoCapture(SenderVideoCapture senderVideoCapture) {
        this.senderVideoCapture = senderVideoCapture;
    }
}
