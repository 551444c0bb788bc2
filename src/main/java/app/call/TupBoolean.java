package app.call;

/**
 * Encodes a boolean as an int, with 1 for true, 0 for false, and -1 for anything else.
 */
public enum TupBoolean {
    /**
     * Boolean True
     */
    TUP_TRUE(1),
    /**
     * Boolean False
     */
    TUP_FALSE(0),

    /**
     * Code -1, which fromCode returns for every value other than 0 and 1.
     */
    TUP_BUT(-1);

    private int code;

    private TupBoolean(int c) {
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
     * Only exact 1 or 0 match, so fromCode(2) gives TUP_BUT, not TUP_TRUE.
     */
    public static TupBoolean fromCode(int code) {
        if (TUP_TRUE.getCode() == code) {
            return TUP_TRUE;
        }

        if (TUP_FALSE.getCode() == code) {
            return TUP_FALSE;
        }
        return TUP_BUT;
    }
}
