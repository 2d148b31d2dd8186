// Stand-in for Google Play services' connection result, with the two codes that this machine can give; the code
// only passes it on, so it keeps nothing.
package com.google.android.gms.common;

public class ConnectionResult
{
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;

	public ConnectionResult(int errorCode)
	{
	}
}
