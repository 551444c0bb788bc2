/*
 * Holds one beacon reading under the key mMac, with an rss value, a sample count and a timestamp,
 * and can be passed through a Parcel.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Parcel;
import android.os.Parcelable;

public class BeaconMacRssRecord implements Parcelable {

	public String mMac = null;
	public int mRss = 0;
	public int mCount = 0;
	public long mTime = 0;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// Write order must match the Parcel constructor: string, int, int, long.
		dest.writeString(mMac);
		dest.writeInt(mRss);
		dest.writeInt(mCount);
		dest.writeLong(mTime);
	}

	BeaconMacRssRecord(Parcel parcel) {
		mMac = parcel.readString();
		mRss = parcel.readInt();
		mCount = parcel.readInt();
		mTime = parcel.readLong();

	}

	/**
	 * A new reading counts as one sample, stamped with the current wall-clock time. BeaconManager
	 * later adds further readings into mRss and raises mCount.
	 */
	BeaconMacRssRecord(String mac, int rss) {
		mMac = mac;
		mRss = rss;
		mCount = 1;
		mTime = System.currentTimeMillis();
	}

	public static final Parcelable.Creator<BeaconMacRssRecord> CREATOR = new Parcelable.Creator<BeaconMacRssRecord>() {

		@Override
		public BeaconMacRssRecord createFromParcel(Parcel source) {
			return new BeaconMacRssRecord(source);
		}

		@Override
		public BeaconMacRssRecord[] newArray(int size) {
			return new BeaconMacRssRecord[size];
		}
	};
}
