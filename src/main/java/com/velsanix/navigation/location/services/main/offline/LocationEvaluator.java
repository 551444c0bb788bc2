/*
 * Bridges Java callers to a native localization library: a static block loads the library, and
 * most public static methods forward straight to a matching native method and return its status
 * code. getLocalizationResult works differently. It builds a full-size FlatBuffers
 * LocalizationResult, lets the native side fill it in place, then copies the fields into a
 * PositionResult and filters geofence enter and leave events. That filter and a message counter
 * live in static fields, so each result depends on the sequence of earlier calls in the process.
 */
package com.velsanix.navigation.location.services.main.offline;

import android.os.SystemClock;
import android.util.Log;

import com.google.flatbuffers.FlatBufferBuilder;
import com.velsanix.navigation.Result.LocalizationResult;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.Config;

import java.nio.ByteBuffer;

public class LocationEvaluator {

	public static final String TAG = "LocationEvaluator";

	static {
		try {
			// Runs once, when the class is first used, so that the native methods below can be
			// bound. A failure caught here is only logged, and the class still loads.
			System.loadLibrary(Config.LocationLIbraryName);
		} catch (Exception ex) {
			Log.e(TAG, ex.toString());
		}
	}

	/**
	 * Running sequence number printed at the start of each PositionResult message. It goes up by
	 * one on each getLocalizationResult call.
	 */
	static int mCount = 0;
	/**
	 * True after an enter event has been reported, until a leave event is processed.
	 */
	static boolean mIsEnterGeofence = false;
	/**
	 * Name reported with the latest enter event. It is set only from non-empty names and is
	 * emptied when a leave is processed.
	 */
	static String mLastGeofenceName = "";
	public static native int initializeJni(Object context, String infoDir);

	public static native int createConfigOptionsJni(String infoDir,String outputDir);
	
	public static native int setConfigFilePathJni(String configFilePath);

	public static native int setDeviceConfigJni(String deviceConfig,String apkInfoDir) ;
	public static native int setConfigOptionsFloat64Jni(String section, String option, double value) ;
	public static native int setConfigOptionsInteger32Jni(String section, String option, int value) ;
	public static native int setConfigOptionsTextJni(String section, String option, String value);

	public static native void setPositionRequestJni(String jsonrequest);

	public static native int updatePositionResultJni();

	public static native String getPositionResultJni(int id);

	public static native int getLocalizationResultJni(int id, byte[] localizationResultFlatbuffers);
	
	public static native int getLocalizationResultJniByteBuffer(ByteBuffer localizationResultFlatbuffers);

	public static native int launchJni(String launchconfig);

	public static native int startJni();
	
	public static native int putBeaconScanJni(int type, byte[] data);

	public static native int putSensorDataJni(int sensorType, int length, byte[] data);

	public static native int stopJni();
	
	public static native int relocationJni();

	public static native int shutdownJni();
	
	public static native int finalizeJni();
	
	public static native int getLocationStateJni();
	
	public static native int startRouteMatchJni(String routematchRequestJson);
	
	public static native int stopRouteMatchJni();
	
	public static native String getLastGeofenceNameJni();

	public static int createConfigOptions(String infoDir, String outputDir) { 
		int resValue = createConfigOptionsJni(infoDir, outputDir);
		return resValue;
	}

	/**
	 * Calls finalizeJni and returns its native status.
	 */
	public static int destory() {
		int resValue = finalizeJni();
		return resValue;
	}
	
	public static String getLastGeofenceName() {
		return getLastGeofenceNameJni();
	}

	/**
	 * The native call writes into a byte array whose layout Java has already fixed. The array must
	 * therefore be built with every field present and every vector at full size before it is
	 * handed over.
	 */
	public static PositionResult getLocalizationResult(int id) {
		
		PositionResult positionResult = new PositionResult();
		FlatBufferBuilder builder = new FlatBufferBuilder(1);

		long timestamp = SystemClock.uptimeMillis();

		// Write default values too, so the native side gets a fully sized buffer to fill
		builder.forceDefaults(true);

		// Fixed initial values fill each scalar slot, the aux-point vector reserves 300 doubles
		// and the name string reserves 256 zero bytes. Together these set how much room the native
		// side has to write into.
		LocalizationResult.finishLocalizationResultBuffer(builder,
				LocalizationResult.createLocalizationResult(builder,
						timestamp,
						128.0,
						0.0,
						128.0F,
						0,
						128,
						0,
						128.0F,
						0.0F,
						128,
						0,
						128,
						0,
						128.0,
						0.0,
						128.0,
						0.0,
						128,
						0,
						128.0,
						LocalizationResult.createAuxPointArrayVector(builder, new double[300]),
						0,
						builder.createString(ByteBuffer.allocate(256))));

		// dataBuffer() starts at the builder's current position and offset() is the count of bytes
		// written. This copies exactly the finished buffer into a plain array that the native
		// method can fill.
		ByteBuffer buf = builder.dataBuffer();
		byte[] arr = new byte[builder.offset()];
		buf.get(arr, 0, arr.length);

		// The native side writes its result into arr in place. Its returned status is not checked,
		// so the fields read below are whatever arr holds afterwards.
		getLocalizationResultJni(1, arr);

		LocalizationResult localizationResult = LocalizationResult
				.getRootAsLocalizationResult(ByteBuffer.wrap(arr));

		positionResult.mX = localizationResult.X();
		positionResult.mY = localizationResult.Y();
		positionResult.mZ = localizationResult.Z();
		positionResult.mHeading = localizationResult.Heading();
		positionResult.mVelocity = localizationResult.Velocity();
		positionResult.mAccuracy = localizationResult.Accuracy();
		positionResult.mWeight = localizationResult.Weight();
		positionResult.mFloorId = localizationResult.FloorId();
		positionResult.mBuildingId = localizationResult.BuildingId();
		positionResult.mEnvironmentState = localizationResult.EnvironmentState();
		positionResult.mTimestamp = localizationResult.Time();

		positionResult.mRealX = localizationResult.RealX();
		positionResult.mRealY = localizationResult.RealY();
		positionResult.mTargetX = localizationResult.TargetX();
		positionResult.mTargetY = localizationResult.TargetY();
		positionResult.mLocationState = localizationResult.LocationState();
		// Trigger 4 marks a geofence enter. When already inside, an enter is reported only if its
		// name is non-empty and differs from the last one. For example, enter A is reported, a
		// repeated enter A is dropped, and enter B is then reported and becomes the last name.
		// mTriggerState is assigned only when an event is reported.
		if(localizationResult.TriggerState() == 4) //geofence is enter
		{
			if(mIsEnterGeofence == true)
			{
				if(!"".equals(localizationResult.GeofenceName()) &&
						!localizationResult.GeofenceName().equals(mLastGeofenceName))
				{
					positionResult.mTriggerState = 4;
					positionResult.mGeofenceName = localizationResult.GeofenceName();
					mLastGeofenceName = localizationResult.GeofenceName();
					mIsEnterGeofence = true;
				}
				
			}
			else
			{
				if(!"".equals(localizationResult.GeofenceName()) )
				{
					positionResult.mTriggerState = 4;
					positionResult.mGeofenceName = localizationResult.GeofenceName();
					mLastGeofenceName = localizationResult.GeofenceName();
					mIsEnterGeofence = true;
				}
			}			
		}
		else if(localizationResult.TriggerState() == 5) //geofence is leave
		{
			// Trigger 5 marks a leave. It is reported with the remembered name, not the name in
			// the buffer, and only if an enter was recorded. In either case the state resets, so
			// the next enter with any non-empty name is reported.
			if(!"".equals(mLastGeofenceName)
						)
				{
					positionResult.mTriggerState = 5;
					positionResult.mGeofenceName = mLastGeofenceName;
				}
				mLastGeofenceName = "";
				mIsEnterGeofence = false;
		}
		positionResult.mLastBleUpateTimeStamp = localizationResult.LastBleUpateTimeStamp();
		positionResult.mSource = localizationResult.Source();
		
		// For any other trigger state, the buffer's geofence name is passed through unfiltered and
		// the trigger state itself is not copied.
		if (localizationResult.TriggerState() != 4 && localizationResult.TriggerState() != 5)
			positionResult.mGeofenceName = localizationResult.GeofenceName(); 
		
		// Appends AuxPointArrayCount() * 3 values in index order, each converted to double.
		int alength = localizationResult.AuxPointArrayCount() * 3;
		for (int i = 0; i < alength; i++) {
			positionResult.mAuxPointArray.add((double) localizationResult
					.AuxPointArray(i));
		}

		// Builds a one-line debug summary led by the running counter. The %d placeholders require
		// mAccuracy, mWeight, mLocationState and mTriggerState to be integral types, or
		// String.format throws.
		positionResult.mMessage = String
				.format("%d <%f %f %f> <%f %f> ac %d w %d <%f %f> <%f %f> <%d %d>",
						mCount++, positionResult.mX, positionResult.mY,
						positionResult.mZ, positionResult.mHeading,
						positionResult.mVelocity, positionResult.mAccuracy,
						positionResult.mWeight, positionResult.mRealX,
						positionResult.mRealY, positionResult.mTargetX,
						positionResult.mTargetY, positionResult.mLocationState,
						positionResult.mTriggerState);
		return positionResult;
	}
	
	public static int getLocationState(){
		return getLocationStateJni();
	}

	public static String getPositionResult(int id) {
		return getPositionResultJni(id);
	}

	public static int initialize(Object contex, String apkInfoDir) {
		int resValue = initializeJni(contex, apkInfoDir);
		return resValue;
	}

	public static int launch(String dataSetDir) {
		int resValue = launchJni(dataSetDir);
		return resValue;
	}

	/**
	 * The native status is discarded here, unlike most of the other wrappers.
	 */
	public static void putBeaconScan(int data_num, byte[] data_buff) { 
		putBeaconScanJni(data_num, data_buff);
	}

	public static void putSensorData(
		int sensorType,
	    int data_num,
	    byte[] data_buff) {
		putSensorDataJni(sensorType, data_num, data_buff);
	}

	public static int relocation() {
		return relocationJni();
	}
	
	public static int shutdown() {
		return shutdownJni();
	}
	
	public static int start() {
		int resValue = startJni();
		return resValue;
	}
	
	public static int startRouteMatch(String jsonString) {
		return startRouteMatchJni(jsonString);
	}
	
	public static int stop() {
		return stopJni();
	}
	
	public static int stopRouteMatch() {	
		return stopRouteMatchJni();
	}


	public static void setConfigFilePath(String configFilePath) {
		setConfigFilePathJni(configFilePath);
	}

	public static void setPositionRequest(String jsonrequest) {
		setPositionRequestJni(jsonrequest);
	}

	/**
	 * A boolean is stored through the integer setter, as 1 for true and 0 for false.
	 */
	public static int setConfigOptionsBool(String category, String name, boolean value) {	
		return setConfigOptionsInteger32Jni(category, name, value ? 1 : 0);
	}
	
	public static int setConfigOptionsFloat64(String category, String name,
			double value) { 
		return setConfigOptionsFloat64Jni(category, name, value);
	}
	
	public static int setConfigOptionsInteger32(String category, String name,
			int value) { 
		return setConfigOptionsInteger32Jni(category, name, value);
	}

	public static int setConfigOptionsText(String category, String name, String value) { 
		return setConfigOptionsTextJni(category, name, value);
	}

	public static int setDeviceConfig(String mConfigFileInfoDir, String mApkInfoDir) { 
		return setDeviceConfigJni(mConfigFileInfoDir, mApkInfoDir);
	}
	
	public static int updatePositionResult() {
		return updatePositionResultJni();
	}
}
