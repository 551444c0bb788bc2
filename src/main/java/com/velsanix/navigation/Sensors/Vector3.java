/*
 * Defines a FlatBuffers table of three floats that serves as the payload of SensorData. Writers
 * call createVector3, or start, add and end the table by hand. Readers get each coordinate through
 * x, y and z.
 */
package com.velsanix.navigation.Sensors;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Vector3 extends Table {
  public static void addX(FlatBufferBuilder builder, float x) { builder.addFloat(0, x, 0.0); }
  public static void addY(FlatBufferBuilder builder, float y) { builder.addFloat(1, y, 0.0); }
  public static void addZ(FlatBufferBuilder builder, float z) { builder.addFloat(2, z, 0.0); }
  public static int createVector3(FlatBufferBuilder builder,
      float x,
      float y,
      float z) {
    // Fields are added in the order z, y, x. Each add names its own slot, so this order does not
    // change where a value is read from.
    builder.startObject(3);
    Vector3.addZ(builder, z);
    Vector3.addY(builder, y);
    Vector3.addX(builder, x);
    return Vector3.endVector3(builder);
  }
  public static int endVector3(FlatBufferBuilder builder) {
    int o = builder.endObject();
    return o;
  }
  public static Vector3 getRootAsVector3(ByteBuffer _bb) { return getRootAsVector3(_bb, new Vector3()); }
  public static Vector3 getRootAsVector3(ByteBuffer _bb, Vector3 obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static void startVector3(FlatBufferBuilder builder) { builder.startObject(3); }
  public Vector3 __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * Slot 0 is at vtable offset 4. A coordinate of 0.0 is left out when written and reads back as
   * 0.0f.
   */
  public float x() { int o = __offset(4); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float y() { int o = __offset(6); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float z() { int o = __offset(8); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
}
