package app.call;

/**
 * Maps conference topology codes 0 to 3 to constants and back; toString returns the code as text,
 * for example "2" for MEDIAX.
 */
public enum ConfTopology{
    /*UC Topology*/
    CALL_E_CONF_TOPOLOGY_UC(0),
    CALL_E_CONF_TOPOLOGY_SMC(1),
    CALL_E_CONF_TOPOLOGY_MEDIAX(2),
    /**
     * Code 3, which fromCode also returns for every unrecognised value.
     */
    CALL_E_CONF_TOPOLOGY_BUTT(3);

    private int code;

    private ConfTopology(int c) {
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
     * Codes 0 to 2 map to their own constants; 3 and every other value end at
     * CALL_E_CONF_TOPOLOGY_BUTT.
     */
    public static ConfTopology fromCode(int code) {
        if ( CALL_E_CONF_TOPOLOGY_UC.getCode() == code) {
            return CALL_E_CONF_TOPOLOGY_UC;
        }

        if ( CALL_E_CONF_TOPOLOGY_SMC.getCode()==code) {
            return CALL_E_CONF_TOPOLOGY_SMC;
        }

        if ( CALL_E_CONF_TOPOLOGY_MEDIAX.getCode() ==code) {
            return CALL_E_CONF_TOPOLOGY_MEDIAX;
        }

        if ( CALL_E_CONF_TOPOLOGY_BUTT.getCode() == code){
            return CALL_E_CONF_TOPOLOGY_BUTT;
        }

        return CALL_E_CONF_TOPOLOGY_BUTT;
    }
}
