package com.priretec.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.igaworks.liveops.IgawLiveOps;
import com.priretec.example.GameActivity;
import com.priretec.lib.Google.Games.RaonPlayGames;
import com.priretec.lib.Native.NativeCalls;

import io.fabric.sdk.android.Fabric;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Launches the example game's activity as Android does, in a fresh process: the static state that a real launch
 * starts without (RaonActivity.onDestroy ends the process) is cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void launch()
	{
		for(String field : new String[] {"mGoogleApiClient", "mGoogleSignInAccount", "mProgressDialog"})
		{
			ReflectionHelpers.setStaticField(RaonPlayGames.class, field, null);
		}
		Auth.GoogleSignInApi.account = null;
		IgawLiveOps.initialized = false;
		Fabric.with(null);
		NativeCalls.calls.clear();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void installPlayServices()
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** What the sign-in screen hands back for the account with this ID. */
	protected static Intent account(String id)
	{
		return new Intent().putExtra("id", id).putExtra("idToken", "token-" + id)
				.putExtra("displayName", "Player " + id).putExtra("photoUrl", "https://photos.example/" + id);
	}

	/** Answers the screen that the activity started last for a result. */
	protected void answer(int resultCode, Intent data)
	{
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
		idle();
	}

	protected void signIn()
	{
		installPlayServices();
		RaonPlayGames.initGoogleSignIn();
		idle();
		RaonPlayGames.signIn();
		answer(Activity.RESULT_OK, account("p1"));
	}
}
