package app.call;

/**
 * Maps media stream transport codes to constants: 1 is SRTP, 0 is RTP, and 2 means invalid.
 * toString returns the digit.
 */
public enum MediaTransType {
    /*media stream type:SRTP*/
    MEDIASERVICE_TRANS_SRTP(1),

    /*media stream type:RTP*/
    MEDIASERVICE_TRANS_RTP(0),

    /*media stream type invalid*/
    MEDIASERVICE_TRANS_INVALID_TYPE(2);

    private int code;

    private MediaTransType(int c) {
        code = c;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }

    /**
     * 1 gives SRTP and 0 gives RTP; 2 and any other code, for example -1, give
     * MEDIASERVICE_TRANS_INVALID_TYPE.
     */
    public static MediaTransType fromCode(int code) {
        if (MEDIASERVICE_TRANS_SRTP.getCode() == code){
            return MEDIASERVICE_TRANS_SRTP;
        }

        if (MEDIASERVICE_TRANS_RTP.getCode() == code){
            return MEDIASERVICE_TRANS_RTP;
        }

        return MEDIASERVICE_TRANS_INVALID_TYPE;
    }
}
