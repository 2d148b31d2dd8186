/*
 * Base activity for games that use Google Play Games. It hands itself to RaonPlayGames at creation
 * and routes back the results of the activities that class launches. A sign-in result is turned
 * into a GoogleSignInResult and reported as non-silent. A snapshot picker result goes to
 * snapshotResult. Other request codes, such as those of the achievement and leaderboard screens,
 * are ignored here.
 */
package com.priretec.lib.Google.Games;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.priretec.lib.Activity.RaonActivity;

public class RaonPlayActivity extends RaonActivity
{
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST   = 9000;
	public static final int RC_AUTH_SIGN_IN                    = 9001;
	public static final int RC_SELECT_SNAPSHOT                 = 9002;
	public static final int RC_SHOW_ACHIEVEMENTS               = 9101;
	public static final int RC_SHOW_READERBOARD                = 9102;
	public static final int RC_SHOW_ALL_READERBOARDS           = 9103;

	/**
	 * String resource ID of the web client, read by initGoogleSignIn through getString. It is zero
	 * until a subclass calls setWebClientID.
	 */
	private int mWebClientID = 0;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		RaonPlayGames.init(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode)
		{
		case RaonPlayActivity.RC_AUTH_SIGN_IN:
			RaonPlayGames.signInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data), false);
			break;
		case RaonPlayActivity.RC_SELECT_SNAPSHOT:
			RaonPlayGames.snapshotResult(resultCode, data);
			break;
		}
	}

	protected void setWebClientID(int _iWebClientID)
	{
		mWebClientID = _iWebClientID;
	}

	protected int getWebClientID() { return mWebClientID; }
}
