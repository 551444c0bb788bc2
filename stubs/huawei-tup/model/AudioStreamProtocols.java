// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class AudioStreamProtocols
{
    private String decodeProtocol;
    private String encodeProtocol;

    public void setDecodeProtocol(String decodeProtocol) { this.decodeProtocol = decodeProtocol; }
    public void setEncodeProtocol(String encodeProtocol) { this.encodeProtocol = encodeProtocol; }
}
