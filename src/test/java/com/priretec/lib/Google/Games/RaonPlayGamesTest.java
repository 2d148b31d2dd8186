/*
 * Covers the sign-in lifecycle of RaonPlayGames and its Play Games features. initGoogleSignIn
 * builds an auto-managed client whose connect is posted to the main looper, so connect-time
 * results need idle(). In the recorded reports, the first flag is success and the second marks a
 * silent attempt. Calls made while signed out leave no trace.
 */
package com.priretec.lib.Google.Games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.google.android.gms.games.Games;
import com.priretec.lib.GameTest;
import com.priretec.lib.Native.NativeCalls;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

public class RaonPlayGamesTest extends GameTest
{
	/**
	 * The silent attempt made on connect fails whenever no account is remembered, so each fresh
	 * launch reports this first.
	 */
	private static final String SILENT_FAILED = "nativeOnGoogleSignIn[false, true]";

	@Test
	public void playActivityBindsPlayGamesAndDispatchesTheSignInResult()
	{
		assertSame(activity, RaonPlayGames.mainActivity);
		// The resource comes from the ID that the example GameActivity sets in onCreate.
		assertEquals("000000000000-example.apps.googleusercontent.com", activity.getString(activity.getWebClientID()));

		installPlayServices();
		RaonPlayGames.initGoogleSignIn();
		idle();
		// Handing RC_AUTH_SIGN_IN straight to onActivityResult shows RaonPlayActivity routes that
		// code into sign-in handling, even when signIn() never opened the screen.
		activity.onActivityResult(RaonPlayActivity.RC_AUTH_SIGN_IN, Activity.RESULT_OK, account("p1"));
		idle();
		assertEquals(List.of(SILENT_FAILED, "nativeOnGoogleSignIn[true, false]"), NativeCalls.calls);
	}

	@Test
	public void signInAndOut()
	{
		installPlayServices();
		// This is true only because the package was just installed; the availability check looks
		// for it.
		assertTrue(RaonPlayGames.isGooglePlayServicesAvailable());
		signIn();
		assertTrue(RaonPlayGames.isSignedIn());

		RaonPlayGames.signOut();
		idle();
		assertFalse(RaonPlayGames.isSignedIn());
		// Sign-out clears the remembered account, so this silent attempt fails again, giving the
		// third report.
		RaonPlayGames.silentSignIn();
		idle();
		assertEquals(List.of(SILENT_FAILED, "nativeOnGoogleSignIn[true, false]", SILENT_FAILED), NativeCalls.calls);
	}

	@Test
	public void accountOfThePlayerUntilSignOut()
	{
		signIn();

		// For this account the player ID equals the account ID and the icon equals the photo URL.
		assertEquals("token-p1", RaonPlayGames.getIDToken());
		assertEquals("p1", RaonPlayGames.getID());
		assertEquals("https://photos.example/p1", RaonPlayGames.getPhotoUrl());
		assertEquals("p1", RaonPlayGames.getPlayerID());
		assertEquals("https://photos.example/p1", RaonPlayGames.getIconImageUri());
		assertEquals("Player p1", RaonPlayGames.getDisplayName());

		RaonPlayGames.signOut();
		// The getters return null straight after signOut, without idling.
		assertNull(RaonPlayGames.getIDToken());
		assertNull(RaonPlayGames.getID());
		assertNull(RaonPlayGames.getPhotoUrl());
		assertNull(RaonPlayGames.getPlayerID());
		assertNull(RaonPlayGames.getIconImageUri());
		assertNull(RaonPlayGames.getDisplayName());
	}

	@Test
	public void achievementsAndLeaderboards()
	{
		signIn();

		// Increments add up (2 + 3 = 5), while the leaderboard keeps the higher score: 300
		// survives the later 200.
		RaonPlayGames.incrementAchievement("steps", 2);
		RaonPlayGames.incrementAchievement("steps", 3);
		RaonPlayGames.unlockAchievement("first_win");
		RaonPlayGames.submitScore("stage1", 300);
		RaonPlayGames.submitScore("stage1", 200);
		assertEquals(5, (int) Games.Achievements.steps.get("steps"));
		assertTrue(Games.Achievements.unlocked.contains("first_win"));
		assertEquals(300, (long) Games.Leaderboards.bestScores.get("stage1"));

		RaonPlayGames.showAchievements();
		assertEquals(RaonPlayActivity.RC_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		RaonPlayGames.showLeaderboard("stage1");
		assertEquals("stage1", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
		RaonPlayGames.showAllLeaderboards();
		assertEquals(RaonPlayActivity.RC_SHOW_ALL_READERBOARDS, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void rememberedSignInIsSilentAndSecondInitReportsTheState()
	{
		// The sequence produces these reports. signIn gives SILENT_FAILED then [true, false].
		// Re-initialising with a live client reports [true, true] at once. Clearing the client and
		// account imitates a new launch, and its connect signs in silently with the remembered
		// account, another [true, true]. signOut followed by init with the client still present
		// reports SILENT_FAILED without idling.
		signIn();
		RaonPlayGames.initGoogleSignIn();

		// A later launch: the remembered account signs in silently on connect.
		ReflectionHelpers.setStaticField(RaonPlayGames.class, "mGoogleApiClient", null);
		ReflectionHelpers.setStaticField(RaonPlayGames.class, "mGoogleSignInAccount", null);
		RaonPlayGames.initGoogleSignIn();
		idle();
		RaonPlayGames.signOut();
		RaonPlayGames.initGoogleSignIn();
		assertEquals(List.of(SILENT_FAILED, "nativeOnGoogleSignIn[true, false]", "nativeOnGoogleSignIn[true, true]",
				"nativeOnGoogleSignIn[true, true]", SILENT_FAILED), NativeCalls.calls);
	}

	@Test
	public void cancelledSignInFailsAndSignedOutCallsDoNothing()
	{
		installPlayServices();
		RaonPlayGames.initGoogleSignIn();
		idle();
		RaonPlayGames.signIn();
		// A cancelled sign-in screen reports failure with the silent flag false.
		answer(Activity.RESULT_CANCELED, null);
		assertEquals(List.of(SILENT_FAILED, "nativeOnGoogleSignIn[false, false]"), NativeCalls.calls);

		// None of these calls records anything or opens a screen while no one is signed in.
		RaonPlayGames.incrementAchievement("signed_out", 1);
		RaonPlayGames.unlockAchievement("signed_out");
		RaonPlayGames.submitScore("signed_out", 1);
		RaonPlayGames.showAchievements();
		RaonPlayGames.showLeaderboard("signed_out");
		RaonPlayGames.showAllLeaderboards();
		assertFalse(Games.Achievements.steps.containsKey("signed_out") || Games.Achievements.unlocked.contains("signed_out"));
		assertFalse(Games.Leaderboards.bestScores.containsKey("signed_out"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void missingPlayServicesShowTheErrorAndTheExitOrRetryDialog()
	{
		// Without the package the check fails and shows the Play services error dialog.
		assertFalse(RaonPlayGames.isGooglePlayServicesAvailable());
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

		// Connecting fails, which leaves the dialog tested below. After its negative button,
		// exactly one SILENT_FAILED has been reported.
		RaonPlayGames.initGoogleSignIn();
		idle();
		AlertDialog exitOrRetry = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		exitOrRetry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(List.of(SILENT_FAILED), NativeCalls.calls);

		// Clicking dismissed the dialog, so it is shown again before the positive button ends the
		// process.
		exitOrRetry.show();
		exitOrRetry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
