// Stand-in for Google's sign-in service, which is not rebuilt: there is no sign-in screen, so a test answers the
// sign-in intent with a result whose extras carry the account ("id", "idToken", "displayName", "photoUrl").
// A successful sign-in is remembered until a sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi
{
	public GoogleSignInAccount account;

	public Intent getSignInIntent(GoogleApiClient client)
	{
		return new Intent("com.google.android.gms.auth.SIGN_IN");
	}

	public GoogleSignInResult getSignInResultFromIntent(Intent data)
	{
		if(data != null && data.getStringExtra("id") != null)
		{
			account = new GoogleSignInAccount(data);
			return new GoogleSignInResult(account);
		}
		return new GoogleSignInResult(null);
	}

	public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client)
	{
		return new OptionalPendingResult<>(new GoogleSignInResult(account), account != null);
	}

	public PendingResult<Status> signOut(GoogleApiClient client)
	{
		account = null;
		return new PendingResult<>(new Status(true));
	}
}
