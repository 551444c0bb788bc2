// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

public class MediaPart
{

}
