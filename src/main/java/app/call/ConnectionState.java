package app.call;

/**
 * Maps audio device connection codes 0 to 3 to constants, with BUT (-1) as both the initial value
 * and the result for unknown codes.
 */
public enum ConnectionState {
    /**
     * Bluetooth device disconnected
     */
    BLUETHDISCON(0),

    /**
     * Bluetooth device connected
     */
    BLUETHCON(1),

    /**
     * Normal device disconnected
     */
    NORDISCON(2),

    /**
     * Normal device connected
     */
    NORCON(3),
    /**
     * Initial value
     */
    BUT(-1);


    /**
     * Set once by the constructor; BUT carries -1, outside the 0 to 3 range of the real states.
     */
    private int code;

    private ConnectionState(int c) {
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
     * Matches 0 to 3; anything else, including -1 itself and values like 4, returns BUT.
     */
    public static ConnectionState fromCode(int code) {
        if (BLUETHDISCON.getCode() == code){
            return BLUETHDISCON;
        }

        if (BLUETHCON.getCode() == code){
            return BLUETHCON;
        }

        if (NORDISCON.getCode() == code){
            return NORDISCON;
        }

        if (NORCON.getCode() == code){
            return NORCON;
        }

        return BUT;
    }
}
