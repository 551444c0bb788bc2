/*
 * Defines a FlatBuffers root table holding a batch time, an integer type and a vector of
 * SensorData entries. A writer ends each SensorData, packs their offsets with createItemVector,
 * builds this table and calls finishSensorDataArrayBuffer. A reader starts from
 * getRootAsSensorDataArray and walks the entries with itemLength and item.
 */
package com.velsanix.navigation.Sensors;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SensorDataArray extends Table {
  public static void addItem(FlatBufferBuilder builder, int itemOffset) { builder.addOffset(2, itemOffset, 0); }
  public static void addTime(FlatBufferBuilder builder, long time) { builder.addLong(0, time, 0L); }
  public static void addType(FlatBufferBuilder builder, int type) { builder.addInt(1, type, 0); }
  /**
   * The builder fills its buffer from the end toward the front, so adding offsets from last to
   * first leaves data[0] at index 0. Each element is a 4-byte offset aligned to 4.
   */
  public static int createItemVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static int createSensorDataArray(FlatBufferBuilder builder,
      long time,
      int type,
      int itemOffset) {
    builder.startObject(3);
    SensorDataArray.addTime(builder, time);
    SensorDataArray.addItem(builder, itemOffset);
    SensorDataArray.addType(builder, type);
    return SensorDataArray.endSensorDataArray(builder);
  }
  public static int endSensorDataArray(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static void finishSensorDataArrayBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  public static SensorDataArray getRootAsSensorDataArray(ByteBuffer _bb) { return getRootAsSensorDataArray(_bb, new SensorDataArray()); }
  public static SensorDataArray getRootAsSensorDataArray(ByteBuffer _bb, SensorDataArray obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static void startItemVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  public static void startSensorDataArray(FlatBufferBuilder builder) { builder.startObject(3); }
  public SensorDataArray __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  public SensorData item(int j) { return item(new SensorData(), j); }
  /**
   * Slot 2 sits at vtable offset 8. Entry j lies j*4 bytes past the vector start, so j=3 is 12
   * bytes in, and __indirect follows its relative offset to the SensorData table. Callers keep j
   * below itemLength.
   */
  public SensorData item(SensorData obj, int j) { int o = __offset(8); return o != 0 ? obj.__init(__indirect(__vector(o) + j * 4), bb) : null; }
  public int itemLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public long time() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public int type() { int o = __offset(6); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
}
