/*
 * A FlatBuffers table of 23 fields for one positioning result. Static add and create methods write
 * it into a FlatBufferBuilder, and the instance accessors read it back from a ByteBuffer. Writing
 * follows the FlatBuffers order: create the AuxPointArray vector and the GeofenceName string
 * first. Then call startLocalizationResult, the add calls, endLocalizationResult, and
 * finishLocalizationResultBuffer for a root table. Reading starts at getRootAsLocalizationResult,
 * which locates the table. Each accessor then looks up its field's vtable entry and returns the
 * default when the field is absent.
 */
package com.velsanix.navigation.Result;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One result of the native positioning library, in the FlatBuffers layout LocationEvaluator hands it to fill
 * (table LocalizationResult, fields in this order: Time, X, Y, Z, Source, Accuracy, Weight, Heading, Velocity,
 * FloorId, BuildingId, LocationState, TriggerState, RealX, RealY, TargetX, TargetY, EnvironmentState,
 * LastBleUpateTimeStamp, Altitude, AuxPointArray, AuxPointArrayCount, GeofenceName).
 */
public final class LocalizationResult extends Table {
  /**
   * The first argument is the field's slot in the schema. A value equal to the given default is
   * skipped unless the builder forces defaults, and it reads back as that default either way.
   */
  public static void addTime(FlatBufferBuilder builder, long time) { builder.addLong(0, time, 0L); }
  public static void addX(FlatBufferBuilder builder, double x) { builder.addDouble(1, x, 0.0); }
  public static void addY(FlatBufferBuilder builder, double y) { builder.addDouble(2, y, 0.0); }
  /**
   * Z, Heading and Velocity are stored as 32-bit floats, so double inputs lose precision when
   * written here.
   */
  public static void addZ(FlatBufferBuilder builder, float z) { builder.addFloat(3, z, 0.0); }
  public static void addSource(FlatBufferBuilder builder, int source) { builder.addInt(4, source, 0); }
  public static void addAccuracy(FlatBufferBuilder builder, int accuracy) { builder.addInt(5, accuracy, 0); }
  public static void addWeight(FlatBufferBuilder builder, int weight) { builder.addInt(6, weight, 0); }
  public static void addHeading(FlatBufferBuilder builder, float heading) { builder.addFloat(7, heading, 0.0); }
  public static void addVelocity(FlatBufferBuilder builder, float velocity) { builder.addFloat(8, velocity, 0.0); }
  public static void addFloorId(FlatBufferBuilder builder, int floorId) { builder.addInt(9, floorId, 0); }
  public static void addBuildingId(FlatBufferBuilder builder, int buildingId) { builder.addInt(10, buildingId, 0); }
  public static void addLocationState(FlatBufferBuilder builder, int locationState) { builder.addInt(11, locationState, 0); }
  public static void addTriggerState(FlatBufferBuilder builder, int triggerState) { builder.addInt(12, triggerState, 0); }
  public static void addRealX(FlatBufferBuilder builder, double realX) { builder.addDouble(13, realX, 0.0); }
  public static void addRealY(FlatBufferBuilder builder, double realY) { builder.addDouble(14, realY, 0.0); }
  public static void addTargetX(FlatBufferBuilder builder, double targetX) { builder.addDouble(15, targetX, 0.0); }
  public static void addTargetY(FlatBufferBuilder builder, double targetY) { builder.addDouble(16, targetY, 0.0); }
  public static void addEnvironmentState(FlatBufferBuilder builder, int environmentState) { builder.addInt(17, environmentState, 0); }
  public static void addLastBleUpateTimeStamp(FlatBufferBuilder builder, long lastBleUpateTimeStamp) { builder.addLong(18, lastBleUpateTimeStamp, 0L); }
  public static void addAltitude(FlatBufferBuilder builder, double altitude) { builder.addDouble(19, altitude, 0.0); }
  /**
   * Expects the offset returned earlier by createAuxPointArrayVector, not the data itself.
   */
  public static void addAuxPointArray(FlatBufferBuilder builder, int auxPointArrayOffset) { builder.addOffset(20, auxPointArrayOffset, 0); }
  public static void addAuxPointArrayCount(FlatBufferBuilder builder, int auxPointArrayCount) { builder.addInt(21, auxPointArrayCount, 0); }
  /**
   * Expects the offset of a string already created in the same builder, for example with
   * builder.createString.
   */
  public static void addGeofenceName(FlatBufferBuilder builder, int geofenceNameOffset) { builder.addOffset(22, geofenceNameOffset, 0); }
  /**
   * Writes a vector of 8-byte doubles with 8-byte alignment. Elements are added last to first
   * because the builder grows backwards, so index 0 reads back as data[0]. An empty array yields a
   * valid zero-length vector.
   */
  public static int createAuxPointArrayVector(FlatBufferBuilder builder, double[] data) { builder.startVector(8, data.length, 8); for (int i = data.length - 1; i >= 0; i--) builder.addDouble(data[i]); return builder.endVector(); }
  public static int createLocalizationResult(FlatBufferBuilder builder,
      long time,
      double x,
      double y,
      float z,
      int source,
      int accuracy,
      int weight,
      float heading,
      float velocity,
      int floorId,
      int buildingId,
      int locationState,
      int triggerState,
      double realX,
      double realY,
      double targetX,
      double targetY,
      int environmentState,
      long lastBleUpateTimeStamp,
      double altitude,
      int auxPointArrayOffset,
      int auxPointArrayCount,
      int geofenceNameOffset) {
    // Opens a table with 23 vtable slots. The fields are added largest first, 8-byte doubles and
    // longs before 4-byte values, which reduces alignment padding. The order does not change which
    // slot each value lands in.
    builder.startObject(23);
    LocalizationResult.addAltitude(builder, altitude);
    LocalizationResult.addLastBleUpateTimeStamp(builder, lastBleUpateTimeStamp);
    LocalizationResult.addTargetY(builder, targetY);
    LocalizationResult.addTargetX(builder, targetX);
    LocalizationResult.addRealY(builder, realY);
    LocalizationResult.addRealX(builder, realX);
    LocalizationResult.addY(builder, y);
    LocalizationResult.addX(builder, x);
    LocalizationResult.addTime(builder, time);
    // These offsets must point to objects finished before startObject, because FlatBuffers does
    // not allow creating nested objects while a table is open.
    LocalizationResult.addGeofenceName(builder, geofenceNameOffset);
    LocalizationResult.addAuxPointArrayCount(builder, auxPointArrayCount);
    LocalizationResult.addAuxPointArray(builder, auxPointArrayOffset);
    LocalizationResult.addEnvironmentState(builder, environmentState);
    LocalizationResult.addTriggerState(builder, triggerState);
    LocalizationResult.addLocationState(builder, locationState);
    LocalizationResult.addBuildingId(builder, buildingId);
    LocalizationResult.addFloorId(builder, floorId);
    LocalizationResult.addVelocity(builder, velocity);
    LocalizationResult.addHeading(builder, heading);
    LocalizationResult.addWeight(builder, weight);
    LocalizationResult.addAccuracy(builder, accuracy);
    LocalizationResult.addSource(builder, source);
    LocalizationResult.addZ(builder, z);
    return LocalizationResult.endLocalizationResult(builder);
  }
  public static int endLocalizationResult(FlatBufferBuilder builder) {
    // Writes the vtable and returns the table's offset, for finishLocalizationResultBuffer or for
    // storing in a parent table.
    int o = builder.endObject();
    return o;
  }
  public static void finishLocalizationResultBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  /**
   * Allocates a new wrapper on every call; the overload taking obj lets a caller reuse one
   * instance.
   */
  public static LocalizationResult getRootAsLocalizationResult(ByteBuffer _bb) { return getRootAsLocalizationResult(_bb, new LocalizationResult()); }
  /**
   * Forces little-endian order as FlatBuffers requires. It then reads the root offset stored at
   * the buffer's current position and adds that position. For example, position 0 holding 12
   * places the table at byte 12.
   */
  public static LocalizationResult getRootAsLocalizationResult(ByteBuffer _bb, LocalizationResult obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__init(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public static void startLocalizationResult(FlatBufferBuilder builder) { builder.startObject(23); }
  /**
   * bb_pos is the table's absolute start within bb, and every accessor reads relative to it.
   */
  public LocalizationResult __init(int _i, ByteBuffer _bb) { bb_pos = _i; bb = _bb; return this; }

  /**
   * __offset takes the vtable byte offset 4 + 2 × slot, so Time (slot 0) uses 4 and GeofenceName
   * (slot 22) uses 48. A result of 0 means the field was never written, so the default is
   * returned.
   */
  public long Time() { int o = __offset(4); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public double X() { int o = __offset(6); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double Y() { int o = __offset(8); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public float Z() { int o = __offset(10); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public int Source() { int o = __offset(12); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int Accuracy() { int o = __offset(14); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int Weight() { int o = __offset(16); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public float Heading() { int o = __offset(18); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public float Velocity() { int o = __offset(20); return o != 0 ? bb.getFloat(o + bb_pos) : 0.0f; }
  public int FloorId() { int o = __offset(22); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int BuildingId() { int o = __offset(24); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int LocationState() { int o = __offset(26); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public int TriggerState() { int o = __offset(28); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public double RealX() { int o = __offset(30); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double RealY() { int o = __offset(32); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double TargetX() { int o = __offset(34); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public double TargetY() { int o = __offset(36); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  public int EnvironmentState() { int o = __offset(38); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  public long LastBleUpateTimeStamp() { int o = __offset(40); return o != 0 ? bb.getLong(o + bb_pos) : 0L; }
  public double Altitude() { int o = __offset(42); return o != 0 ? bb.getDouble(o + bb_pos) : 0.0; }
  /**
   * __vector gives the start of the element data, and element j sits 8 × j bytes past it. j must
   * be below AuxPointArrayLength().
   */
  public double AuxPointArray(int j) { int o = __offset(44); return o != 0 ? bb.getDouble(__vector(o) + j * 8) : 0.0; }
  public int AuxPointArrayLength() { int o = __offset(44); return o != 0 ? __vector_len(o) : 0; }
  /**
   * A separately stored int, not derived from the vector's length; the writer sets the two
   * independently.
   */
  public int AuxPointArrayCount() { int o = __offset(46); return o != 0 ? bb.getInt(o + bb_pos) : 0; }
  /**
   * Decodes the UTF-8 string on each call. It returns null when the field is absent, unlike the
   * numeric fields, which return zero.
   */
  public String GeofenceName() { int o = __offset(48); return o != 0 ? __string(o + bb_pos) : null; }
}
