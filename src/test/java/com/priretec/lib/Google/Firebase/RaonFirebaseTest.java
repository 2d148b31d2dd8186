/*
 * Checks RaonFirebase's Crashlytics wrappers against the Crashlytics stub. The leveled form writes
 * to the log under a priority parsed from the level name and keeps "tag: message" in the crash
 * log, the plain form keeps its message there too, and crashing throws.
 */
package com.priretec.lib.Google.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.priretec.lib.GameTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RaonFirebaseTest extends GameTest
{
	@Test
	public void crashlyticsKeepsTheLogAndCrashes()
	{
		RaonFirebase.Crashlytics_log("WARN", "Stage", "boss defeated");
		RaonFirebase.Crashlytics_log("saving");

		// The crash log holds the leveled entry as "Stage: boss defeated", then the plain one, in
		// call order.
		assertEquals(List.of("Stage: boss defeated", "saving"), Crashlytics.getInstance().crashLog);
		assertEquals(Log.WARN, ShadowLog.getLogsForTag("Stage").get(0).type);
		assertThrows(RuntimeException.class, RaonFirebase::Crashlytics_crash);
	}

	@Test
	public void levelNamesMapToPrioritiesAndUnknownOnesToVerbose()
	{
		// "debug" and null fall back to VERBOSE, so names match only in exact upper case.
		String[] levels = {"VERBOSE", "DEBUG", "INFO", "WARN", "ERROR", "ASSERT", "debug", null};
		int[] priorities = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT, Log.VERBOSE, Log.VERBOSE};
		for(int i = 0; i < levels.length; i++)
		{
			// A separate tag per case lets getLogsForTag see only that case's entry.
			RaonFirebase.Crashlytics_log(levels[i], "Level" + i, "message");
			assertEquals(priorities[i], ShadowLog.getLogsForTag("Level" + i).get(0).type);
		}
	}
}
