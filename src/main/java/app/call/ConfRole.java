package app.call;

/**
 * Maps conference role codes 0 to 3 to constants, with BUTT (4) as the catch-all; toString gives
 * the number.
 */
public enum ConfRole{
    /*general member*/
    CALL_E_CONF_ROLE_ATTENDEE(0),
    /*The chairman*/
    CALL_E_CONF_ROLE_CHAIRMAN(1),
    CALL_E_CONF_ROLE_CONFCHAIN(2),
    CALL_E_CONF_ROLE_CHAIRMAN_DN(3),
    /*fallback for unknown codes*/
    CALL_E_CONF_ROLE_BUTT(4);

    private int code;

    private ConfRole(int c) {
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
     * Recognises 0 through 3 in order; 4 and any other value, for example fromCode(-1), return
     * CALL_E_CONF_ROLE_BUTT.
     */
    public static ConfRole fromCode(int code) {
        if ( CALL_E_CONF_ROLE_ATTENDEE.getCode() == code) {
            return CALL_E_CONF_ROLE_ATTENDEE;
        }

        if ( CALL_E_CONF_ROLE_CHAIRMAN.getCode()==code) {
            return CALL_E_CONF_ROLE_CHAIRMAN;
        }

        if ( CALL_E_CONF_ROLE_CONFCHAIN.getCode() ==code) {
            return CALL_E_CONF_ROLE_CONFCHAIN;
        }

        if ( CALL_E_CONF_ROLE_CHAIRMAN_DN.getCode() ==code) {
            return CALL_E_CONF_ROLE_CHAIRMAN_DN;
        }

        return CALL_E_CONF_ROLE_BUTT;
    }
}
