/*
 * Reads and writes a FlatBuffers table holding a timestamp and a nested Vector3 reading. Writers
 * build the Vector3 first, pass its offset to createSensorData and get back this table's offset.
 * Readers wrap a buffer position and read each field only when asked.
 */
package com.velsanix.navigation.Sensors;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SensorData extends Table {
  public static void addTime(FlatBufferBuilder builder, long time) { builder.addLong(0, time, 0L); }
  public static void addValue(FlatBufferBuilder builder, int valueOffset) { builder.addOffset(1, valueOffset, 0); }
  /**
   * The Vector3 at valueOffset must already be ended, because the builder cannot start a nested
   * object while this one is open.
   */
  public static int createSensorData(FlatBufferBuilder builder,
      long time,
      int valueOffset) {
    builder.startObject(2);
    SensorData.addTime(builder, time);
    SensorData.addValue(builder, valueOffset);
    return SensorData.endSensorData(builder);
  }
  public static int endSensorData(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static SensorData getRootAsSensorData(ByteBuffer _bb) { return getRootAsSensorData(_bb, new SensorData()); }
  public static SensorData getRootAsSensorData(ByteBuffer _bb, SensorData obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static void startSensorData(FlatBufferBuilder builder) { builder.startObject(2); }
  public SensorData __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }
  /**
   * Vtable offset 4 is slot 0. A time equal to 0 is not stored, so an absent field and a zero time
   * both read back as 0.
   */
  public long time() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public Vector3 value() { return value(new Vector3()); }
  public Vector3 value(Vector3 obj) { int o = __offset(6); return o != 0 ? obj.__init(__indirect(o + bb_pos), bb) : null; }
}
