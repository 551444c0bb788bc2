// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl;

public class ConfctrlOnFloorAttendeeInd
{
    public Param param;

    public static class Param
    {
        public FloorAttendee floor_attendee;
        public ConfctrlFloorAttendeeInfo floor_attendee_info;
        public int handle;
    }
}
