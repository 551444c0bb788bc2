// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

import app.call.CallDecodeResult;

public class CallMediaInfo
{
    private int callId;
    private CallDecodeResult decodeResult;

    public void setCallId(int callId) { this.callId = callId; }
    public void setDecodeResult(CallDecodeResult decodeResult) { this.decodeResult = decodeResult; }
}
