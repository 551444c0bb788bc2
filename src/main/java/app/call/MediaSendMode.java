package app.call;

/**
 * Codes are 0, 1, 2, 4 and 8, not consecutive, so ordinal() differs from getCode() for SENDRECV
 * and INVALID.
 */
public enum MediaSendMode {
    /*The medium is not sent and received*/
    CALL_E_MEDIA_SENDMODE_INACTIVE(0),

    /*Medium only send, do not receive*/
    CALL_E_MEDIA_SENDMODE_SENDONLY(1),

    /*Media only receive, do not send*/
    CALL_E_MEDIA_SENDMODE_RECVONLY(2),

    /*Media send receive*/
    CALL_E_MEDIA_SENDMODE_SENDRECV(4),

    /*Media send receive invalid*/
    CALL_E_MEDIA_SENDMODE_INVALID(8);

    private int code;

    private MediaSendMode(int c) {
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
     * Only these exact values match; a combined value such as 3 or 6 returns
     * CALL_E_MEDIA_SENDMODE_INVALID, as does 8 itself.
     */
    public static MediaSendMode fromCode(int code) {
        if (CALL_E_MEDIA_SENDMODE_INACTIVE.getCode() == code) {
            return CALL_E_MEDIA_SENDMODE_INACTIVE;
        }

        if (CALL_E_MEDIA_SENDMODE_SENDONLY.getCode() == code) {
            return CALL_E_MEDIA_SENDMODE_SENDONLY;
        }

        if (CALL_E_MEDIA_SENDMODE_RECVONLY.getCode() == code) {
            return CALL_E_MEDIA_SENDMODE_RECVONLY;
        }

        if(CALL_E_MEDIA_SENDMODE_SENDRECV.getCode() == code) {
            return CALL_E_MEDIA_SENDMODE_SENDRECV;
        }

        if(CALL_E_MEDIA_SENDMODE_INVALID.getCode() == code) {
            return CALL_E_MEDIA_SENDMODE_INVALID;
        }
        return CALL_E_MEDIA_SENDMODE_INVALID;
    }

}
