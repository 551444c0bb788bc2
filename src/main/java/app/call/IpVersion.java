package app.call;

/**
 * Two-value IP version enum where IPV4 is code 1 and IPV6 is code 0.
 */
public enum IpVersion{
    IPV4(1),
    IPV6(0);

    private int code;

    private IpVersion(int c) {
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
     * Only 1 yields IPV4, so 0, 4 and 6 all yield IPV6.
     */
    public static IpVersion fromCode(int code){
        if (IPV4.getCode() == code){
            return IPV4;
        }

        return IPV6;
    }
}
