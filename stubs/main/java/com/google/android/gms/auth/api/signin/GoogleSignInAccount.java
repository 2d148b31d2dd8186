// Stand-in for a Google account that signed in, made from what the sign-in result's intent carries.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public class GoogleSignInAccount
{
	private final Intent data;

	GoogleSignInAccount(Intent data)
	{
		this.data = data;
	}

	public String getId()
	{
		return data.getStringExtra("id");
	}

	public String getIdToken()
	{
		return data.getStringExtra("idToken");
	}

	public String getDisplayName()
	{
		return data.getStringExtra("displayName");
	}

	public Uri getPhotoUrl()
	{
		return data.hasExtra("photoUrl") ? Uri.parse(data.getStringExtra("photoUrl")) : null;
	}
}
