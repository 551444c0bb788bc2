// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class HdCodecInfo
{
    private app.call.HardwareMode hdDecoder;
    private app.call.HardwareMode hdEncoder;

    public void setHdDecoder(app.call.HardwareMode hdDecoder) { this.hdDecoder = hdDecoder; }
    public void setHdEncoder(app.call.HardwareMode hdEncoder) { this.hdEncoder = hdEncoder; }
}
