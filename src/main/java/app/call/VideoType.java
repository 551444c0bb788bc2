package app.call;

/**
 * Which video a render request is for.
 */
public enum VideoType
{
    local
}
