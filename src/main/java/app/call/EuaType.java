package app.call;

/**
 * Maps codes to EUA types, with 1 and 2 as real types and 0 meaning invalid; toString returns the
 * number.
 */
public enum EuaType {
    /**
     *  Eua Type Ftp
     */
    CALL_E_EUA_TYPE_FTP(1),
    /**
     *  Eua Type Ldap
     */
    CALL_E_EUA_TYPE_LDAP(2),
    /**
     *  Eua Type Invalid
     */
    CALL_E_EUA_TYPE_INVALID(0);

    private int code;

    private EuaType(int c) {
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
     * Only 1 and 2 are matched; 0 and every other code return CALL_E_EUA_TYPE_INVALID, so
     * fromCode(0) and fromCode(7) both give INVALID.
     */
    public static EuaType fromCode(int code) {
        if ( CALL_E_EUA_TYPE_FTP.getCode() == code){
            return CALL_E_EUA_TYPE_FTP;
        }

        if ( CALL_E_EUA_TYPE_LDAP.getCode() == code){
            return CALL_E_EUA_TYPE_LDAP;
        }

        return CALL_E_EUA_TYPE_INVALID;
    }
}
