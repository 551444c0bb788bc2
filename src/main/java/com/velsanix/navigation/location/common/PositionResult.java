/*
 * A mutable holder for one position that implements Parcelable, so it can be flattened into a
 * Parcel and rebuilt. writeToParcel and the Parcel constructor must handle the fields in exactly
 * the same order and with the same types, because a Parcel carries no field names. A new field has
 * to be added at the same point in both. CREATOR is what the framework uses to rebuild single
 * instances and arrays.
 */
package com.velsanix.navigation.location.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One indoor position as the engine reports it (LocationEvaluator.getLocalizationResult).
 * mAuxPointArray holds x, y, z triples.
 */
public class PositionResult implements Parcelable {
    public double mX, mY, mZ;
    public double mRealX, mRealY, mTargetX, mTargetY;
    public double mHeading, mVelocity, mFloorId, mBuildingId;
    public int mAccuracy, mWeight;
    public int mFloorChanged, mEventSource, mLocationState, mTriggerState, mEnvironmentState, mSource;
    public long mTimestamp, mLastBleUpateTimeStamp;
    /**
     * These non-null defaults apply only to new instances. After unparcelling, the fields hold
     * whatever was written, which can be null.
     */
    public String mGeofenceName = "";
    public String mMessage = "";
    /**
     * A flat list where values 3k, 3k+1 and 3k+2 form the k-th point; for example, 6 values make 2
     * points.
     */
    public List<Double> mAuxPointArray = new ArrayList<Double>();

    public PositionResult() {
    }

    /**
     * Package-private, so outside code rebuilds instances through CREATOR.
     */
    PositionResult(Parcel in) {
        mX = in.readDouble();
        mY = in.readDouble();
        mZ = in.readDouble();
        mRealX = in.readDouble();
        mRealY = in.readDouble();
        mTargetX = in.readDouble();
        mTargetY = in.readDouble();
        mHeading = in.readDouble();
        mVelocity = in.readDouble();
        mFloorId = in.readDouble();
        mBuildingId = in.readDouble();
        mAccuracy = in.readInt();
        mWeight = in.readInt();
        mFloorChanged = in.readInt();
        mEventSource = in.readInt();
        mLocationState = in.readInt();
        mTriggerState = in.readInt();
        mEnvironmentState = in.readInt();
        mSource = in.readInt();
        mTimestamp = in.readLong();
        mLastBleUpateTimeStamp = in.readLong();
        mGeofenceName = in.readString();
        mMessage = in.readString();
        // readList appends into the empty list created by the field initialiser rather than
        // replacing it.
        in.readList(mAuxPointArray, Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mX);
        dest.writeDouble(mY);
        dest.writeDouble(mZ);
        dest.writeDouble(mRealX);
        dest.writeDouble(mRealY);
        dest.writeDouble(mTargetX);
        dest.writeDouble(mTargetY);
        dest.writeDouble(mHeading);
        dest.writeDouble(mVelocity);
        dest.writeDouble(mFloorId);
        dest.writeDouble(mBuildingId);
        dest.writeInt(mAccuracy);
        dest.writeInt(mWeight);
        dest.writeInt(mFloorChanged);
        dest.writeInt(mEventSource);
        dest.writeInt(mLocationState);
        dest.writeInt(mTriggerState);
        dest.writeInt(mEnvironmentState);
        dest.writeInt(mSource);
        dest.writeLong(mTimestamp);
        dest.writeLong(mLastBleUpateTimeStamp);
        dest.writeString(mGeofenceName);
        dest.writeString(mMessage);
        // writeList tags each Double with its type, so the reader can rebuild it with the Double
        // class loader.
        dest.writeList(mAuxPointArray);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<PositionResult> CREATOR = new Parcelable.Creator<PositionResult>() {
        @Override
        public PositionResult createFromParcel(Parcel source) {
            return new PositionResult(source);
        }

        @Override
        public PositionResult[] newArray(int size) {
            return new PositionResult[size];
        }
    };
}
