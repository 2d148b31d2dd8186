/*
 * Checks that RaonIgaWorks hands the game's calls to the IGAWorks Common, Adbrix and LiveOps
 * classes, whose static fields record what they were given. It also checks that LiveOps popup
 * results reach native code.
 */
package com.priretec.lib.IgaWorks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.liveops.IgawLiveOps;
import com.priretec.lib.GameTest;
import com.priretec.lib.Native.NativeCalls;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RaonIgaWorksTest extends GameTest
{
	@Test
	public void commonAndAdbrixKeepWhatTheGameSends()
	{
		// This list is static and GameTest doesn't reset it, so it is cleared to hold only this
		// test's events.
		IgawAdbrix.events.clear();
		RaonIgaWorks.Common_setAge(27);
		// true is recorded as gender 2; the end of the test shows false gives 1.
		RaonIgaWorks.Common_setGender(true);
		RaonIgaWorks.Common_setUserID("user-1");
		RaonIgaWorks.Common_protectSessionTracking();
		RaonIgaWorks.Adbrix_firstTimeExperience("tutorial");
		// A null parameter gives the event with no trailing value, unlike "3", which is appended.
		RaonIgaWorks.Adbrix_retention("stage_clear", null);
		RaonIgaWorks.Adbrix_retention("stage_clear", "3");

		assertEquals(27, IgawCommon.age);
		assertEquals(2, IgawCommon.gender);
		assertEquals("user-1", IgawCommon.userId);
		assertTrue(IgawCommon.sessionTrackingProtected);
		assertEquals(List.of("firstTimeExperience tutorial", "retention stage_clear", "retention stage_clear 3"), IgawAdbrix.events);

		RaonIgaWorks.Common_setGender(false);
		assertEquals(1, IgawCommon.gender);
	}

	@Test
	public void liveOpsPushAndPopups()
	{
		RaonIgaWorks.LiveOps_pushEnable(true);
		assertTrue(IgawLiveOps.serviceEnabled);
		// The push is kept under its ID 7 with its message, so cancelling by that ID empties the
		// map.
		RaonIgaWorks.LiveOps_requestClientPushEvent(3600, "Come back", 7, false);
		assertEquals(Map.of(7, "Come back"), IgawLiveOps.clientPushEvents);
		RaonIgaWorks.LiveOps_cancelClientPushEvent(7);
		assertEquals(Map.of(), IgawLiveOps.clientPushEvents);

		RaonIgaWorks.LiveOps_requestPopupResource();
		IgawLiveOps.popups.put("main", "game://shop");
		RaonIgaWorks.LiveOps_showPopup("main");
		RaonIgaWorks.LiveOps_showPopup("unknown");
		// The resource report comes at once, but the deeplink only after idle(), so it is posted
		// to the main looper. The unknown popup adds nothing.
		assertEquals(List.of("nativeOnLiveOpsReceivePopupResource[true]"), NativeCalls.calls);
		idle();
		assertEquals(List.of("nativeOnLiveOpsReceivePopupResource[true]", "nativeOnLiveOpsReceivePopupDeeplink[game://shop]"), NativeCalls.calls);

		// This listener was registered when the activity started, and a click clears the shown
		// popup.
		IgawLiveOps.popupEventListener.onPopupClick();
		assertNull(IgawLiveOps.shownPopup);
	}
}
