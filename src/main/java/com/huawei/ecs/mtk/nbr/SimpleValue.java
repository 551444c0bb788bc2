/*
 * Leaf of a parsed value tree: an optional byte slice plus a flag saying whether it is UTF-8 text.
 * The list and tag lookups of ValueBase return null or false, since a leaf has no children.
 */
package com.huawei.ecs.mtk.nbr;

import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.Dumper;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SimpleValue implements ValueBase {

  SimpleValue() {
    this(null, false);
  }

  SimpleValue(istr data, boolean textual) {
    data_ = data;
    textual_ = textual;
  }

  @Override
  public List<ValueItem> value_list() {
    return null;
  }

  @Override
  public istr value_string() {
    return data_;
  }

  @Override
  public boolean simple() {
    return true;
  }

  @Override
  public ValueBase get(int tag) {
    return null;
  }

  @Override
  public boolean has(int tag) {
    return false;
  }

  @Override
  public void dump(Dumper dumper) {
    // Text is decoded with DEFAULT_CHARSET, and null data is printed as "null". Binary data is
    // passed to the dumper as is, null included.
    if (textual_) {
      if (data_ == null) {
        dumper.raw("null");
      }
      else {
        try {
          dumper.p(new String(data_.buf(), data_.pos(), data_.len(), BinaryStream.DEFAULT_CHARSET));
        }
        catch (UnsupportedEncodingException e) {
          Logger.beginError().p(e).end();
        }
      }
    }
    else {
      dumper.p(data_);
    }
  }

  public istr data(){
    return data_;
  }
  
  public boolean textual() {
    return textual_;
  }

  private istr data_;
  private boolean textual_;
}
