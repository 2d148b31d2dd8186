/*
 * Static helpers that start Crashlytics with NDK crash reporting through Fabric, and pass log
 * messages and test crashes to it. RaonActivity.onCreate calls init.
 */
package com.priretec.lib.Google.Firebase;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;

import io.fabric.sdk.android.Fabric;

public class RaonFirebase
{
	public static void init(Activity activity)
	{
		Fabric.with(new Fabric.Builder(activity).kits(new Crashlytics(), new CrashlyticsNdk()).debuggable(true).build());
	}

	public static void Crashlytics_crash()
	{
		Crashlytics.getInstance().crash();
	}

	public static void Crashlytics_log(String level, String tag, String msg)
	{
		// Maps a level name to an android.util.Log priority. Null or unknown names fall back to
		// VERBOSE, and the match is case-sensitive, so "warn" also gives VERBOSE.
		int iLevel = android.util.Log.VERBOSE;
		if     ("VERBOSE".equals(level))	iLevel = android.util.Log.VERBOSE;
		else if("DEBUG".equals(level))		iLevel = android.util.Log.DEBUG;
		else if("INFO".equals(level))		iLevel = android.util.Log.INFO;
		else if("WARN".equals(level))		iLevel = android.util.Log.WARN;
		else if("ERROR".equals(level))		iLevel = android.util.Log.ERROR;
		else if("ASSERT".equals(level))		iLevel = android.util.Log.ASSERT;

		Crashlytics.log(iLevel, tag, msg);
	}

	public static void Crashlytics_log(String msg)
	{
		Crashlytics.log(msg);
	}
}
