// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

import java.util.List;

public class FloorAttendee
{
    private int numOfSpeaker;
    public int getNumOfSpeaker() { return numOfSpeaker; }
    private List<TeAttendee> speaker;
    public List<TeAttendee> getSpeaker() { return speaker; }
}
