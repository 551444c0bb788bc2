/*
 * Writes debug logs only while misDebug is set. The static initializer runs autoDebug, which also
 * turns logging on when Build.SERIAL equals one of four fixed strings. The logd overloads pick a
 * calling frame from a fresh stack trace, derive a tag and source location from it, and pass the
 * result to Log.d.
 */
package com.velsanix.navigation.indoor.library;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

@SuppressLint("NewApi")
public class MapLog {

	static boolean misDebug = false;

	static {
		autoDebug();
	}

	/**
	 * Tags that already contain "Locating" keep their text; all others get the "Locating:" prefix.
	 */
	static void Logd(String tag, String msg) {
		if (tag.indexOf("Locating") < 0)
			tag = "Locating:" + tag;

		Log.d(tag, msg);
	}

	static void autoDebug()
	{
		try
		{
			boolean isdebug=false;
			if (!misDebug)
			{
				if (Build.SERIAL.equals("8f652f70"))
					isdebug=true;
				else if (Build.SERIAL.equals("4d00f1ee64b26087"))
					isdebug=true;
				else if (Build.SERIAL.equals("4e56e231"))
					isdebug=true;
				else if (Build.SERIAL.equals("JTJ4C16224011336"))
					isdebug=true;
			}
			else
				isdebug=true;

			misDebug=isdebug;
			Log.e("MapLog.logd", misDebug+","+Build.SERIAL+","+isdebug);
		}
		catch (Throwable err)
		{

		}
	}
	/**
	 * Passing false cannot switch logging off on a device whose serial is in autoDebug's list; the
	 * returned value is the effective state.
	 */
	public static boolean isDebug(boolean debug) {
		misDebug=debug;
		autoDebug();
		return misDebug;
	}

	public static void logd(String s, int layer)
	{
		if(!isDebug())
			return;
		Error err = new Error();
		StackTraceElement[] st = err.getStackTrace();

		// Frame 0 is this method, so layer 2 is the caller of a public overload. For
		// "com.a.Foo.bar(Foo.java:10)" the tag becomes ".Foo.bar" and the location
		// ".Foo.bar(Foo.java:10)"; nested classes use everything from the last "$" instead.
		String invoker = st[layer].toString();
		invoker = invoker.substring(0, invoker.lastIndexOf("("));
		String tag, tiptag;
		int idx = invoker.lastIndexOf("$");
		if (idx < 0)
		{
			idx = invoker.lastIndexOf(".");

			String last = invoker.substring(idx);
			String cls = invoker.substring(0, idx);
			idx = cls.lastIndexOf(".");
			tiptag = st[layer].toString().replace(cls.substring(0, idx), "");
			tag = cls.substring(idx) + last;
		} else
		{
			tag = invoker.substring(idx);
			tiptag = st[layer].toString().substring(idx);
		}

		s = s + "\t(" + tiptag + ")";
		MapLog.Logd(tag, s);
	}

	public static void logdcaller(String tag)
	{
		if(!isDebug())
			return;
		// Layer 2 logs the method that called logdcaller, and layer 3 the method that called that
		// one.
		logd(tag, 2);
		logd("Caller " + tag, 3);
	}
	public static boolean isDebug() {
		return misDebug;
	}

	public static void logdcaller() {
		if(!isDebug())
			return;
		Error err = new Error();
		err.printStackTrace();
	}
	public static void logd(String s) {
		logd(s, 2);
	}
	public static void logd(byte[] buf)
    {
		if(!isDebug())
			return;

        StringBuilder buffer = new StringBuilder();
        if (buf == null || buf.length == 0) {
        	logd("buf=" + buf, 2);
        } //
        else {
            // Only the first 1024 bytes are dumped, but the prefix shows the full length; the
            // final trailing space is dropped.
            for (int i = 0; i < buf.length && i < 1024; i++) {
                buffer.append(String.format("%02X ", 0xFF & buf[i]));
            }
            buffer.setLength(buffer.length() - 1);
            logd("[" + buf.length + "]:" + buffer, 2);
        }

    }

    public static void logd(Throwable e) {
		if(!isDebug())
			return;
        logd(e.getMessage(), 2);
        StringWriter buf = new StringWriter();
        PrintWriter writer = new PrintWriter(buf);
        e.printStackTrace(writer);
        logd(buf.toString(), 2);
    }

}
