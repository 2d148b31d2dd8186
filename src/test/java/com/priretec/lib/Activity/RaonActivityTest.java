/*
 * Tests RaonActivity's behaviour through the example GameActivity that GameTest launches. It
 * covers the full-screen flags and how they come back, the helpers that start points at the
 * activity, the session that follows resume and pause, the process ending on destroy, the empty
 * activity and the loading overlay. Each test starts from the resumed activity that setup()
 * leaves.
 */
package com.priretec.lib.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.igaworks.IgawCommon;
import com.igaworks.liveops.IgawLiveOps;
import com.priretec.lib.GameTest;
import com.priretec.lib.Network.RaonIndicator;
import com.priretec.lib.Util.RaonDevice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

public class RaonActivityTest extends GameTest
{
	/**
	 * The platform's SYSTEM_UI_FLAG_HIDE_NAVIGATION (2), SYSTEM_UI_FLAG_FULLSCREEN (4) and
	 * SYSTEM_UI_FLAG_IMMERSIVE_STICKY (0x1000), combined.
	 */
	private static final int FULL_SCREEN = 2 | 4 | 0x1000;

	@Test
	public void startGoesFullScreenAndInitialisesTheHelpers()
	{
		View decor = activity.getWindow().getDecorView();
		// Masking keeps only these three bits, so any other flags the decor view carries don't
		// affect the check.
		assertEquals(FULL_SCREEN, decor.getSystemUiVisibility() & FULL_SCREEN);

		// Clearing the flags and then dispatching the change shows that the visibility listener
		// puts them back.
		decor.setSystemUiVisibility(0);
		decor.dispatchSystemUiVisibilityChanged(0);
		assertEquals(FULL_SCREEN, decor.getSystemUiVisibility() & FULL_SCREEN);

		// The flags are cleared again, so the focus gain alone has to restore them.
		decor.setSystemUiVisibility(0);
		activity.onWindowFocusChanged(true);
		assertEquals(FULL_SCREEN, decor.getSystemUiVisibility() & FULL_SCREEN);

		assertSame(activity, RaonIndicator.mainActivity);
		assertSame(activity, RaonDevice.mainActivity);
		assertNotNull(Crashlytics.getInstance());
		assertTrue(IgawLiveOps.initialized);
		assertNotNull(IgawLiveOps.popupEventListener);
	}

	@Test
	public void sessionFollowsResumeAndPauseAndDestroyEndsTheProcess()
	{
		// setup() leaves the activity resumed with a session open, so pausing must close it.
		controller.pause();
		assertFalse(IgawCommon.sessionOpen);

		// The flag is reset first, so a true value afterwards can only come from this resume.
		IgawLiveOps.resumed = false;
		controller.resume();
		assertTrue(IgawCommon.sessionOpen);
		assertTrue(IgawLiveOps.resumed);

		controller.pause().stop().destroy();
		// ShadowProcess records the kill instead of performing it, so the test runner survives
		// onDestroy ending the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void emptyActivityIsLaunchedAndFinishesAtOnce()
	{
		RaonDevice.emptyActivity();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EmptyActivity.class.getName(), started.getComponent().getClassName());
		// Running setup() with the exact intent that was started shows the activity finishes
		// during its own creation.
		assertTrue(Robolectric.buildActivity(EmptyActivity.class, started).setup().get().isFinishing());
	}

	@Test
	public void loadingOverlayShowsAndHides()
	{
		// Child 1 of the content view is the overlay, placed after the game's own view at index 0.
		// Ending the load leaves it INVISIBLE, not GONE as at start.
		View overlay = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		assertEquals(View.GONE, overlay.getVisibility());

		RaonIndicator.startLoading();
		assertEquals(View.VISIBLE, overlay.getVisibility());

		RaonIndicator.endLoading();
		assertEquals(View.INVISIBLE, overlay.getVisibility());
	}
}
