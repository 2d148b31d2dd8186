// Stand-in for a Google Play services result that carries the status of its call.
package com.google.android.gms.common.api;

public class Result
{
	private final Status status;

	public Result(boolean success)
	{
		status = new Status(success);
	}

	public Status getStatus()
	{
		return status;
	}
}
