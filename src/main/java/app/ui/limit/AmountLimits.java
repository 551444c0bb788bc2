package app.ui.limit;

/**
 * Amount limits for single and daily transactions.
 */
public class AmountLimits {

    /**
     * Not final, so any code may overwrite both limits at runtime.
     */
    public static int singleLimit = 50000;
    public static int dailyLimit = 50000;
}
