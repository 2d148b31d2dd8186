// Stand-in for Google Play services' API client: built with auto-manage, it connects by itself once build returns;
// it connects when Play services are installed and reports the failure when they are not.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleApiClient
{
	private final Builder settings;
	private boolean connected;

	private GoogleApiClient(Builder settings)
	{
		this.settings = settings;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public boolean hasConnectedApi(Api api)
	{
		return connected && settings.apis.contains(api);
	}

	/**
	 * Connects synchronously and calls the callbacks directly, unlike Google Play services, whose
	 * connect is asynchronous.
	 */
	public void connect()
	{
		int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(settings.context);
		connected = resultCode == ConnectionResult.SUCCESS;
		if(!connected)
		{
			settings.failedListener.onConnectionFailed(new ConnectionResult(resultCode));
			return;
		}
		for(ConnectionCallbacks callbacks : settings.callbacks)
		{
			callbacks.onConnected(null);
		}
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult connectionResult);
	}

	public interface ConnectionCallbacks
	{
		void onConnected(Bundle bundle);

		void onConnectionSuspended(int cause);
	}

	public static class Builder
	{
		private final Context context;
		private final Set<Api> apis = new HashSet<>();
		private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
		private OnConnectionFailedListener failedListener;
		private boolean autoManage;

		public Builder(Context context)
		{
			this.context = context;
		}

		/**
		 * The activity is ignored: build posts one connect, with no lifecycle handling, unlike
		 * Google Play services.
		 */
		public Builder enableAutoManage(Activity activity, OnConnectionFailedListener listener)
		{
			failedListener = listener;
			autoManage = true;
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks listener)
		{
			callbacks.add(listener);
			return this;
		}

		public Builder addApi(Api api)
		{
			apis.add(api);
			return this;
		}

		public Builder addApi(Api api, Object options)
		{
			return addApi(api);
		}

		public GoogleApiClient build()
		{
			GoogleApiClient client = new GoogleApiClient(this);
			if(autoManage)
			{
				new Handler(Looper.getMainLooper()).post(client::connect);
			}
			return client;
		}
	}
}
