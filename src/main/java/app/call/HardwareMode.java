package app.call;

/**
 * Maps 1 and 0 to Hard and Other, with BUT (-1) as the initial and unknown value.
 */
public enum HardwareMode {
    /*Hardware mode*/
    Hard(1),

    /*Other mode*/
    Other(0),

    /*Initial value*/
    BUT(-1);

    private int code;

    private HardwareMode(int c) {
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
     * 1 gives Hard, 0 gives Other, and anything else, including -1 or 2, gives BUT.
     */
    public static HardwareMode fromCode(int code) {
        if (Hard.getCode() == code){
            return Hard;
        }

        if (Other.getCode() == code){
            return Other;
        }

        return BUT;
    }
}
