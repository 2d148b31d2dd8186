/*
 * Hosts the Cocos2d-x game in immersive full screen and starts its helper services. onCreate
 * builds one system-UI flag set for the running API level and reapplies it when the bars reappear
 * or focus returns. It then initialises the indicator, device, Firebase and IgaWorks helpers in
 * that order. The IgaWorks session is opened in onResume and closed in onPause.
 */
package com.priretec.lib.Activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import com.igaworks.IgawCommon;
import com.igaworks.liveops.IgawLiveOps;
import com.priretec.lib.Google.Firebase.RaonFirebase;
import com.priretec.lib.IgaWorks.RaonIgaWorks;
import com.priretec.lib.Network.RaonIndicator;
import com.priretec.lib.Util.RaonDevice;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RaonActivity extends Cocos2dxActivity
{
	private int 	m_uiOption;
	private View 	m_decorView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_decorView 	= getWindow().getDecorView();
		// Starts from the current bits, so existing flags are kept and only the immersive ones are
		// added.
		m_uiOption 		= m_decorView.getSystemUiVisibility();

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			m_uiOption |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			m_uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			m_uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}

		// Only on KitKat or later are the flags applied and the listener set here;
		// onWindowFocusChanged applies them on any version.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			m_decorView.setSystemUiVisibility(m_uiOption);

			m_decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
			{
				@Override
				public void onSystemUiVisibilityChange(int visibility)
				{
					// A cleared fullscreen bit means the bars were shown, so they are hidden
					// again.
					if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
					{
						m_decorView.setSystemUiVisibility(m_uiOption);
					}
				}
			});
		}

		RaonIndicator.init(this);
		RaonDevice.init(this);
		RaonFirebase.init(this);
		RaonIgaWorks.init(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
			m_decorView.setSystemUiVisibility(m_uiOption);
		}
	}

	protected void onStart()
	{
		super.onStart();
	}
	protected void onRestart()
	{
		super.onRestart();
	}
	protected void onPause()
	{
		super.onPause();

		// Ending the session here and starting it in onResume limits it to the time the activity
		// is in the foreground.
		IgawCommon.endSession();
	}
	protected void onResume()
	{
		super.onResume();

		IgawCommon.startSession(this);
		IgawLiveOps.resume(this);
	}
	protected void onStop()
	{
		super.onStop();
	}

	public void onDestroy()
	{
		Process.killProcess(Process.myPid());
		super.onDestroy();
	}

	public void purchase(String consumables, String sku, String developerPayload)
	{
	}
	public void getPurchases(String consumables)
	{
	}
	public void consumePurchase(String consumables)
	{
	}
}
