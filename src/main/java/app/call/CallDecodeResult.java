package app.call;

/**
 * What a call's media negotiation decoded: nothing yet, a video stream or a data (auxiliary)
 * stream.
 */
public enum CallDecodeResult
{
    NotSet, CALL_E_DECODE_SUCCESS_VIDEO, CALL_E_DECODE_SUCCESS_DATA
}
