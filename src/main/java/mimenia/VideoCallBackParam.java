package mimenia;

/**
 * Extra data the media module hands with a video event; callers only test for this type.
 */
public class VideoCallBackParam
{
}
