/*
 * Maps call media type codes to enum constants and back; toString prints the number, not the
 * constant name.
 */
package app.call;

public enum CallType{
    /*audio call*/
    CALL_E_CALL_TYPE_IPAUDIO(0),
    /*Video call*/
    CALL_E_CALL_TYPE_IPVIDEO(1),
    CALL_E_CALL_TYPE_BUTT(2);

    private int code;

    private CallType(int c) {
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
     * Only 0 and 1 are recognised; any other int, such as 5 or -1, yields CALL_E_CALL_TYPE_BUTT.
     */
    public static CallType fromCode(int code) {
        if ( CALL_E_CALL_TYPE_IPAUDIO.getCode() == code) {
            return CALL_E_CALL_TYPE_IPAUDIO;
        }

        if ( CALL_E_CALL_TYPE_IPVIDEO.getCode()==code) {
            return CALL_E_CALL_TYPE_IPVIDEO;
        }

        return CALL_E_CALL_TYPE_BUTT;
    }
}
