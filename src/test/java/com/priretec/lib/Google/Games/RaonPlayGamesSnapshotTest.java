/*
 * Exercises RaonPlayGames' saved-game calls for a signed-in player. Each call shows a progress
 * dialog, runs an AsyncTask and reports to native code, recorded as strings in NativeCalls. With
 * the executor run inline, idle() delivers each result. A missing name or a signed-out player
 * fails or does nothing.
 */
package com.priretec.lib.Google.Games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.priretec.lib.GameTest;
import com.priretec.lib.Native.NativeCalls;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class RaonPlayGamesSnapshotTest extends GameTest
{
	/**
	 * Matches a loaded report: success flag, the bytes as array text, then a time as
	 * year-month-day hours:minutes:seconds, matched by digit classes since it differs each run.
	 */
	private static final String LOADED = "nativeOnSnapshotLoaded\\[true, \\[%s\\], \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\]";

	@Before
	public void signedIn()
	{
		// The AsyncTasks' background work runs where they are started, so idle() brings their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		signIn();
		// The sign-in reports are dropped, so index 0 is the first snapshot report.
		NativeCalls.calls.clear();
	}

	@Test
	public void updateLoadAndDelete()
	{
		RaonPlayGames.updateSnapshot("slot1", new byte[] {1, 2, 3});
		idle();
		RaonPlayGames.loadSnapshot("slot1");
		idle();
		// A loaded saved game is let go, so it opens again.
		RaonPlayGames.loadSnapshot("slot1");
		idle();
		RaonPlayGames.deleteSnapshot("slot1");
		idle();
		RaonPlayGames.loadSnapshot("slot1");
		idle();

		// The calls run update, load, load, delete, load, so the reports follow in that order. The
		// second load succeeding shows the first released the saved game.
		assertEquals("nativeOnSnapshotUpdated[true]", NativeCalls.calls.get(0));
		assertTrue(NativeCalls.calls.get(1).matches(String.format(LOADED, "1, 2, 3")));
		assertTrue(NativeCalls.calls.get(2).matches(String.format(LOADED, "1, 2, 3")));
		// After deletion, loading fails with null data and an empty time.
		assertEquals(List.of("nativeOnSnapshotDeleted[true]", "nativeOnSnapshotLoaded[false, null, ]"), NativeCalls.calls.subList(3, 5));
	}

	@Test
	public void unknownNamesFail()
	{
		// A name never written fails both load and delete rather than creating anything.
		RaonPlayGames.loadSnapshot("unknown");
		idle();
		RaonPlayGames.deleteSnapshot("unknown");
		idle();
		assertEquals(List.of("nativeOnSnapshotLoaded[false, null, ]", "nativeOnSnapshotDeleted[false]"), NativeCalls.calls);
	}

	@Test
	public void pickerLoadsTheChosenSavedGameAndCancelOnlyDismisses()
	{
		RaonPlayGames.updateSnapshot("slot2", new byte[] {9});
		idle();
		RaonPlayGames.selectSnapshot();
		// The picker's result names the slot in its "uniqueName" extra. Index 1 is its load,
		// because index 0 is the update's report.
		answer(Activity.RESULT_OK, new Intent().putExtra("uniqueName", "slot2"));
		assertTrue(NativeCalls.calls.get(1).matches(String.format(LOADED, "9")));

		RaonPlayGames.selectSnapshot();
		answer(Activity.RESULT_CANCELED, null);
		// A cancelled picker adds no report, so the count stays at the update and the earlier
		// load.
		assertEquals(2, NativeCalls.calls.size());
	}

	@Test
	public void progressDialogShowsWhileWorking()
	{
		RaonPlayGames.updateSnapshot("slot3", new byte[] {4});
		// Before idle() the task's result is still pending on the main looper, so the dialog
		// shows. Delivering it dismisses the dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		RaonPlayGames.loadSnapshot("slot3");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void signedOutCallsDoNothing()
	{
		// After sign-out, none of the four calls reports back or starts the picker, even after
		// idling.
		RaonPlayGames.signOut();
		idle();
		RaonPlayGames.updateSnapshot("slot4", new byte[] {5});
		RaonPlayGames.loadSnapshot("slot4");
		RaonPlayGames.deleteSnapshot("slot4");
		RaonPlayGames.selectSnapshot();
		idle();
		assertEquals(List.of(), NativeCalls.calls);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
