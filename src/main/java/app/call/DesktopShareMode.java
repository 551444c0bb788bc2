package app.call;

/**
 * Maps desktop-share mode codes 0 to 2 to constants; unlike the other enums here, an unknown code
 * falls back to DATA rather than BUTT.
 */
public enum DesktopShareMode{
    /*Data Type*/
    CALL_E_DESKTOP_SHARE_MODE_DATA(0),
    /*Auxiliary data flow*/
    CALL_E_DESKTOP_SHARE_MODE_AUX(1),
    /*Invalid share mode*/
    CALL_E_DESKTOP_SHARE_MODE_BUTT(2);

    private int code;

    private DesktopShareMode(int c) {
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
     * Codes 0, 1 and 2 return their own constants, so fromCode(2) returns BUTT; any other code,
     * such as 5, logs an error and returns CALL_E_DESKTOP_SHARE_MODE_DATA.
     */
    public static DesktopShareMode fromCode(int code){
        if (CALL_E_DESKTOP_SHARE_MODE_DATA.getCode() == code){
            return CALL_E_DESKTOP_SHARE_MODE_DATA;
        }
        if (CALL_E_DESKTOP_SHARE_MODE_AUX.getCode()==code){
            return CALL_E_DESKTOP_SHARE_MODE_AUX;
        }
        if (CALL_E_DESKTOP_SHARE_MODE_BUTT.getCode()==code){
            return CALL_E_DESKTOP_SHARE_MODE_BUTT;
        }
        // Written through AppLog, so the error appears only while AppLog's enabled flag is true.
        AppLog.error("acme","wrong DesktopShareMode");
        return CALL_E_DESKTOP_SHARE_MODE_DATA;
    }
}
