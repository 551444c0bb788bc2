/*
 * Wrapper pairing a list of PacsList entries with an int Record; nothing here ties Record to the
 * list's size.
 */
package com.elsaria.mobilehosp.logic.model;

import java.util.List;

public class PacsListFather {
  private List<PacsList> List;
  private int Record;

  public List<PacsList> getList() {
      return List;
  }

  public void setList(List<PacsList> value) {
      this.List = value;
  }

  public int getRecord() {
      return Record;
  }

  public void setRecord(int value) {
      this.Record = value;
  }
}
