/*
 * Maps authentication codes 0 to 2 to constants and back, with BUTT as the catch-all; toString
 * prints the number, such as "1" for LOCAL, not the constant name.
 */
package app.call;

public enum CallAuthType{
    /*no authentication*/
    CALL_E_AUTH_TYPE_NO(0),
    /*local authentication*/
    CALL_E_AUTH_TYPE_LOCAL(1),
    /*external authentication*/
    CALL_E_AUTH_TYPE_EXTERNAL(2),
    /*fallback for unknown codes*/
    CALL_E_AUTH_TYPE_BUTT(3);

    private int code;

    private CallAuthType(int c) {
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
     * Tests 0, 1 and 2 in turn; 3, negatives and every other value fall through to BUTT, so
     * fromCode(7) returns CALL_E_AUTH_TYPE_BUTT.
     */
    public static CallAuthType fromCode(int code) {
        if ( CALL_E_AUTH_TYPE_NO.getCode() == code) {
            return CALL_E_AUTH_TYPE_NO;
        }

        if ( CALL_E_AUTH_TYPE_LOCAL.getCode()==code) {
            return CALL_E_AUTH_TYPE_LOCAL;
        }

        if ( CALL_E_AUTH_TYPE_EXTERNAL.getCode() ==code) {
            return CALL_E_AUTH_TYPE_EXTERNAL;
        }

        return CALL_E_AUTH_TYPE_BUTT;
    }
}
