/*
 * Builds a full-screen, half-transparent dark overlay with a centred spinner on top of the
 * activity's content, and shows or hides it from any thread. init must run first, on the UI
 * thread, because it creates and attaches the views that startLoading and endLoading later toggle.
 */
package com.priretec.lib.Network;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class RaonIndicator {
	public static Activity mainActivity = null;
	protected static ProgressBar progressBar;
	protected static LinearLayout linearLayout;
	
	public static void init(Activity activity) {
		mainActivity = activity;
		progressBar = new ProgressBar(mainActivity.getApplicationContext());
		linearLayout = new LinearLayout(mainActivity.getApplicationContext());
		linearLayout.setGravity(Gravity.CENTER);
		// An alpha of 100 out of 255 gives black at about 39% opacity, dimming the game behind the
		// spinner.
		linearLayout.setBackgroundColor(Color.argb(100, 0, 0, 0));
		mainActivity.addContentView(linearLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		linearLayout.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The overlay starts hidden, and only startLoading makes it visible.
		linearLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
	}
	
	public static void startLoading() {		
		// Views may only be changed on the UI thread, so callers on any thread post the change
		// there.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				linearLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void endLoading() {		
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(progressBar != null) {
					// Hides with INVISIBLE, whereas init used GONE; both keep the overlay off
					// screen until the next startLoading.
					linearLayout.setVisibility(View.INVISIBLE);
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		});
	}
	
	public static void errorLoading() {
	}
}
