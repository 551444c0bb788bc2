package app.call;

/**
 * Enumerates conference attendee states 0 to 5 with a reserved catch-all, converting ints to
 * constants and back; toString gives the numeric code.
 */
public enum ConfAttendeeState{
    /*Is invited state*/
    CALL_E_CONF_ATTENDEE_INVITING(0),
    /*Invitation failed*/
    CALL_E_CONF_ATTENDEE_INVITE_FAIL(1),
    /*Adding to the conference failed*/
    CALL_E_CONF_ATTENDEE_ADD_FAIL(2),
    /*Is in the conference state*/
    CALL_E_CONF_ATTENDEE_INCONF(3),
    /*Have left the conference state*/
    CALL_E_CONF_ATTENDEE_OUT(4),
    /*Reserved State*/
    CALL_E_CONF_ATTENDEE_STATE_BUTT(5);

    /**
     * Set once in the constructor; getCode and toString both expose it.
     */
    private int code;

    private ConfAttendeeState(int c) {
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
     * Checks codes 0 through 4 in declaration order; 5 and every unlisted value fall through to
     * CALL_E_CONF_ATTENDEE_STATE_BUTT, so fromCode(5) and fromCode(99) both return it.
     */
    public static ConfAttendeeState fromCode(int code) {
        if ( CALL_E_CONF_ATTENDEE_INVITING.getCode() == code) {
            return CALL_E_CONF_ATTENDEE_INVITING;
        }

        if ( CALL_E_CONF_ATTENDEE_INVITE_FAIL.getCode()==code) {
            return CALL_E_CONF_ATTENDEE_INVITE_FAIL;
        }

        if ( CALL_E_CONF_ATTENDEE_ADD_FAIL.getCode() ==code) {
            return CALL_E_CONF_ATTENDEE_ADD_FAIL;
        }

        if (CALL_E_CONF_ATTENDEE_INCONF.getCode() == code){
            return CALL_E_CONF_ATTENDEE_INCONF;
        }

        if (CALL_E_CONF_ATTENDEE_OUT.getCode() == code){
            return CALL_E_CONF_ATTENDEE_OUT;
        }

        return CALL_E_CONF_ATTENDEE_STATE_BUTT;
    }
}
