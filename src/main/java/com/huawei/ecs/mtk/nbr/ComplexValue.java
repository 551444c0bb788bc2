/*
 * Holds a parsed nested group. Items are kept in arrival order for listing and dumping, alongside
 * a tag-indexed map for lookup. get returns null and has returns false for tags never added.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.util.Dumper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ComplexValue implements ValueBase {

  ComplexValue() {
  }

  @Override
  public List<ValueItem> value_list() {
    return data_;
  }

  @Override
  public istr value_string() {
    return null;
  }

  @Override
  public boolean simple() {
    return false;
  }

  @Override
  public ValueBase get(int tag) {
    return map_.get(tag);
  }

  /**
   * A repeated tag adds another list item but replaces the map entry, so get returns the last
   * value added for that tag.
   */
  public void add(int tag, ValueBase v) {
    data_.add(new ValueItem(tag, v));
    map_.put(tag, v);
  }

  @Override
  public boolean has(int tag) {
    return map_.containsKey(tag);
  }

  @Override
  public void dump(Dumper dumper) {
    dumper.enter(null);
    for (ValueItem v : data_) {
      v.dump(dumper);
    }
    dumper.leave();
  }

  private List<ValueItem> data_ = new LinkedList<ValueItem>();
  private Map<Integer, ValueBase> map_ = new HashMap<Integer, ValueBase>();

}
