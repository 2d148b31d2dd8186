// Stand-in for Google Play services' pending result: the result is known at once, await() answers with it and the
// callback gets it later on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R>
{
	protected final R result;

	public PendingResult(R result)
	{
		this.result = result;
	}

	public R await()
	{
		return result;
	}

	public void setResultCallback(final ResultCallback<? super R> callback)
	{
		new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
	}
}
