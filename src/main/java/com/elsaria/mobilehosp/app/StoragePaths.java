/*
 * Holds directory paths that are set once, when the class is first loaded. Thumbnail and original
 * images go under the app's internal files dir, found through ThisApp.getInstance(). Files, images
 * and videos go under the external storage root.
 */
package com.elsaria.mobilehosp.app;

import android.os.Environment;

public class StoragePaths {
	public static String thumbnailDir = ThisApp.getInstance().getFilesDir().getAbsolutePath() + "/TH_IMG/";
	public static String originalImageDir = ThisApp.getInstance().getFilesDir().getAbsolutePath() + "/ORG_IMG/";
	public static String fileDir = Environment.getExternalStorageDirectory() + "/MobileHosp/FILE/"; 
	public static String imageDir = Environment.getExternalStorageDirectory() + "/MobileHosp/IMG/";
	public static String videoDir = Environment.getExternalStorageDirectory() + "/MobileHosp/VEDIO/";
}
