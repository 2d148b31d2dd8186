/*
 * Drives RaonDevice's static helpers through the launched activity. It covers toast, vibration,
 * app details from the example app, UUIDs, exit, the three-button alert whose clicks go to native
 * code, network checks against ShadowConnectivityManager, and store and browser intents.
 */
package com.priretec.lib.Util;

import static android.net.ConnectivityManager.TYPE_ETHERNET;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.NetworkInfo.DetailedState.CONNECTED;
import static android.net.NetworkInfo.DetailedState.DISCONNECTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.priretec.lib.GameTest;
import com.priretec.lib.Native.NativeCalls;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class RaonDeviceTest extends GameTest
{
	@Test
	public void deviceHelpersAnswerTheGame()
	{
		RaonDevice.showToast("saved", Toast.LENGTH_SHORT);
		assertEquals("saved", ShadowToast.getTextOfLatestToast());

		RaonDevice.vibrate(50);
		// The duration in milliseconds reaches the system vibrator unchanged.
		assertEquals(50, shadowOf((Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// These values come from the example app's name, package and version settings.
		assertEquals("Example Game", RaonDevice.getAppName());
		assertEquals("com.priretec.example", RaonDevice.getPackageName());
		assertEquals("1.2", RaonDevice.getVersionName());
		assertEquals(3, RaonDevice.getVersionCode());
		// Each call makes a new UUID, so two calls never match.
		assertNotEquals(RaonDevice.getDevicesUUID(), RaonDevice.getDevicesUUID());
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", RaonDevice.md5(""));

		RaonDevice.exit();
		// exit finishes the activity; it doesn't kill the process here.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void alertDialogReportsEachButtonAndLeavesOutAbsentOnes()
	{
		// Each pass opens a new dialog, because the click dismisses the old one.
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
		for(int button : buttons)
		{
			RaonDevice.showAlertDialog("Title", "Body", "Left", "Center", "Right");
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
			idle();
		}
		// The positive, neutral and negative buttons report -1, 0 and 1.
		assertEquals(List.of("nativeonButton[-1]", "nativeonButton[0]", "nativeonButton[1]"), NativeCalls.calls);

		// A null label leaves its button GONE, while the non-null one stays visible.
		RaonDevice.showAlertDialog("Title", "Body", null, "Center", null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
	}

	@Test
	public void networkTypesAndWifiOnly()
	{
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(CONNECTED, TYPE_WIFI, 0, true, true);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(CONNECTED, TYPE_MOBILE, 0, true, true);

		// Only wifi and mobile are named. Ethernet, or no active network at all, gives "none".
		connectivity.setActiveNetworkInfo(wifi);
		assertEquals("wifi", RaonDevice.getActiveNetwork());
		connectivity.setActiveNetworkInfo(mobile);
		assertEquals("mobile", RaonDevice.getActiveNetwork());
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(CONNECTED, TYPE_ETHERNET, 0, true, true));
		assertEquals("none", RaonDevice.getActiveNetwork());
		connectivity.setActiveNetworkInfo(null);
		assertEquals("none", RaonDevice.getActiveNetwork());

		// With the flag true, only wifi counts, so a disconnected wifi gives false. With false, a
		// connected mobile network is enough. Once mobile is removed too, the answer is false.
		connectivity.setNetworkInfo(TYPE_WIFI, wifi);
		connectivity.setNetworkInfo(TYPE_MOBILE, mobile);
		assertTrue(RaonDevice.isNetwork(true));
		connectivity.setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(DISCONNECTED, TYPE_WIFI, 0, true, false));
		assertFalse(RaonDevice.isNetwork(true));
		assertTrue(RaonDevice.isNetwork(false));
		connectivity.setNetworkInfo(TYPE_MOBILE, null);
		assertFalse(RaonDevice.isNetwork(false));
	}

	@Test
	public void storesAndBrowserAreOpened()
	{
		RaonDevice.gotoStore("PLAY_STORE", "com.priretec.example");
		assertEquals("market://details?id=com.priretec.example", shadowOf(activity).getNextStartedActivity().getDataString());

		// This store is opened by package with the product as a byte-array extra. "ab1234" appears
		// there as 001234.
		RaonDevice.gotoStore("ONE_STORE", "ab1234");
		Intent oneStore = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.skt.skaf.A000Z00040", oneStore.getComponent().getPackageName());
		assertEquals("PRODUCT_VIEW/001234/0", new String(oneStore.getByteArrayExtra("com.skt.skaf.COL.URI")));

		// An unrecognised store name starts no activity at all.
		RaonDevice.gotoStore("OTHER_STORE", "com.priretec.example");
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The browser is reached with ACTION_VIEW and the URL as the intent's data.
		RaonDevice.gotoBrowser("https://example.com/news");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.com/news", browser.getDataString());
	}
}
