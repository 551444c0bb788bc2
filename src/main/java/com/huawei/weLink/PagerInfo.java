/*
 * Holds a participant list and its page number, both set in the constructor and read back through
 * getters.
 */
package com.huawei.weLink;

import java.util.List;

public class PagerInfo {
  private List<ParticipantInfo> attendees;

  private int pagerNo;

  public PagerInfo(List<ParticipantInfo> attendees, int pagerNo) {
    this.attendees = attendees;
    this.pagerNo = pagerNo;
  }

  public List<ParticipantInfo> getAttendees() {
    return attendees;
  }

  public int getPagerNo() {
    return pagerNo;
  }
}
