// Stand-in for Google's sign-in options: nothing here reads them, as the sign-in screen is not rebuilt.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions
{
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

	public static class Builder
	{
		public Builder(GoogleSignInOptions options)
		{
		}

		public Builder requestScopes(String scope)
		{
			return this;
		}

		public Builder requestIdToken(String serverClientId)
		{
			return this;
		}

		public Builder requestId()
		{
			return this;
		}

		public Builder requestProfile()
		{
			return this;
		}

		public GoogleSignInOptions build()
		{
			return new GoogleSignInOptions();
		}
	}
}
