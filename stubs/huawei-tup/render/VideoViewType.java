// Stand-in for the TUP video service's view type: only the members the app code uses.
package render;

public enum VideoViewType
{
    local, remote
}
