/*
 * Holds global static flags, the directory names that match the path updateMapData builds, and one
 * lazily created shared instance.
 */
package com.velsanix.navigation.indoor.library;

public class LocatingConfig {
	public static boolean INDEXSRC=false;
	public static boolean mIsDebug=true;
	public static boolean mIsCrypt=true;
	public static final String PATH_MAP = "map_data";
	public static final String PATH_COMP = "indoor.navigation";

	LocatingConfig() {
	}

	static LocatingConfig mConfig;

	static LocatingConfig getLocatingConfig() {

		if (mConfig == null) {
			LocatingConfig c = new LocatingConfig();
			mConfig = c;
		}

		return mConfig;
	}
}
