// Stand-in for the TUP call service data class filled from its XML events: only the members the app code uses.
package model;

import java.util.List;

public class ConfUserState
{
    private String confEntity;
    private int confState;
    private String confSubject;
    private int maxUserCount;
    private int userCount;
    private List<app.call.CallParam> users;

    public void setConfEntity(String confEntity) { this.confEntity = confEntity; }
    public void setConfState(int confState) { this.confState = confState; }
    public void setConfSubject(String confSubject) { this.confSubject = confSubject; }
    public void setMaxUserCount(int maxUserCount) { this.maxUserCount = maxUserCount; }
    public void setUserCount(int userCount) { this.userCount = userCount; }
    public void setUsers(List<app.call.CallParam> users) { this.users = users; }
}
