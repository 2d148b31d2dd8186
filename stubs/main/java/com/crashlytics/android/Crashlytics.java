// Small working replacement for Crashlytics: logging writes through android.util.Log and keeps the line in the
// crash log that a report would carry; crash() throws.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics
{
	public final List<String> crashLog = new ArrayList<>();

	public static Crashlytics getInstance()
	{
		return Fabric.getKit(Crashlytics.class);
	}

	public static void log(int priority, String tag, String msg)
	{
		Log.println(priority, tag, msg);
		log(tag + ": " + msg);
	}

	public static void log(String msg)
	{
		Crashlytics crashlytics = getInstance();
		if(crashlytics != null) crashlytics.crashLog.add(msg);
	}

	public void crash()
	{
		throw new RuntimeException("Crash forced through Crashlytics, log: " + crashLog);
	}
}
