/*
 * Pairs a one-byte tag with a value inside a ComplexValue.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.util.Dumpable;
import com.huawei.ecs.mtk.util.Dumper;

public class ValueItem implements Dumpable {
  public ValueItem() {
    this(BinaryStream.TAG_INVALID, null);
  }

  public ValueItem(int tag, ValueBase value) {
    // The tag is narrowed to a byte, so 300 is stored as 44; tags from Parser already fit.
    tag_ = (byte) tag;
    value_ = value;
  }

  public byte tag() {
    return tag_;
  }

  public ValueBase value() {
    return value_;
  }
  
  @Override
  public void dump(Dumper dumper) {
    dumper.write((Byte) tag_, value_, " ");
  }

  private byte tag_;
  private ValueBase value_;
}
