package com.priretec.example;

import android.os.Bundle;

import com.priretec.lib.Google.Games.RaonPlayActivity;

/**
 * The game's part, as an example: its launcher activity extends RaonPlayActivity and names its web client ID
 * before the native code calls RaonPlayGames.initGoogleSignIn.
 */
public class GameActivity extends RaonPlayActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setWebClientID(R.string.web_client_id);
	}
}
