// Stand-in for the TUP native service SDK binding (JSON request/response/notify types): only the members the app code uses.
package com.huawei.tup.confctrl.sdk;

import java.util.List;

public class TupConfSpeakerInfo
{
    private int param1;
    private List<TupConfBaseAttendeeInfo> param2;
    public TupConfSpeakerInfo(int arg0, List<TupConfBaseAttendeeInfo> arg1) { this.param1 = arg0; this.param2 = arg1; }
}
