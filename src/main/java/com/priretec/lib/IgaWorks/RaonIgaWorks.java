/*
 * Static bridge that lets native game code drive the IgaWorks common, Adbrix and LiveOps SDKs, and
 * reports LiveOps results back through two native callbacks. init must run before any other
 * method: it stores the activity that most calls hand to the SDK, and it sets up LiveOps. Showing
 * a popup is moved onto the UI thread, and deep-link data is passed back on the Cocos2d-x GL
 * thread.
 */
package com.priretec.lib.IgaWorks;

import android.app.Activity;

import com.igaworks.IgawCommon;
import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.liveops.IgawLiveOps;
import com.igaworks.liveops.livepopup.LiveOpsDeepLinkEventListener;
import com.igaworks.liveops.livepopup.LiveOpsPopupEventListener;
import com.igaworks.liveops.livepopup.LiveOpsPopupResourceEventListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RaonIgaWorks {
	/**
	 * Stays null until init runs, so any method that uses it before then throws a
	 * NullPointerException.
	 */
	protected static Activity mainActivity = null;
	
	public static void init(Activity activity) {
		mainActivity = activity;
		
		IgawLiveOps.initialize(mainActivity);
		// Clicking the popup body destroys it, while the cancel button callback does nothing here.
		IgawLiveOps.setLiveOpsPopupEventListener(new LiveOpsPopupEventListener() {
			@Override
			public void onPopupClick() {
				IgawLiveOps.destroyPopup();
			}

			@Override
			public void onCancelPopupBtnClick() {
			}
		});
	}

	/**
	 * Implemented in native code; it receives whether the popup resource request succeeded.
	 */
	public static native void nativeOnLiveOpsReceivePopupResource(boolean bSuccess);
	public static native void nativeOnLiveOpsReceivePopupDeeplink(String deepLinkData);

	public static void Common_setAge(int age) {
		IgawCommon.setAge(age);
	}
	
	/**
	 * Maps the flag to the SDK's numeric codes: true sends 2 and false sends 1.
	 */
	public static void Common_setGender(boolean bMale) {
		if (bMale)
			IgawCommon.setGender(2);
		else
			IgawCommon.setGender(1);
	}
	
	public static void Common_setUserID(String strUserID) {
		IgawCommon.setUserId(mainActivity, strUserID);
	}
	
	public static void Adbrix_firstTimeExperience(String actionName) {
		IgawAdbrix.firstTimeExperience(actionName);
	}
	
	/**
	 * A null parameter selects the single-argument retention overload instead of passing null
	 * through.
	 */
	public static void Adbrix_retention(String actionName, String parameter) {
		if (parameter == null)
			IgawAdbrix.retention(actionName);
		else
			IgawAdbrix.retention(actionName, parameter);
	}
	
	public static void Common_protectSessionTracking() {
		IgawCommon.protectSessionTracking(mainActivity);
	}
	
	public static void LiveOps_pushEnable(boolean bEnable) {
		IgawLiveOps.enableService(mainActivity, bEnable);		
	}
	
	public static void LiveOps_requestClientPushEvent(long afterTime, String message, int pushIdx, boolean isRepeat) {
		IgawLiveOps.setNormalClientPushEvent(mainActivity, afterTime, message, pushIdx, isRepeat);
	}
	
	public static void LiveOps_cancelClientPushEvent(int pushIdx) {
		IgawLiveOps.cancelClientPushEvent(mainActivity, pushIdx);
	}

	public static void LiveOps_requestPopupResource() {
		// The listener calls straight into native code, on whatever thread the SDK invokes it.
		IgawLiveOps.requestPopupResource(mainActivity, new LiveOpsPopupResourceEventListener() {
			@Override
			public void onReceiveResource(boolean bSuccess) {
				nativeOnLiveOpsReceivePopupResource(bSuccess);
			}
		});
	}
	
	public static void LiveOps_showPopup(final String spaceKey) {
		// Showing the popup touches views, so it is posted to the UI thread.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The deep-link callback queues the native call on the GL surface's thread, so
				// native code receives it with the render loop. This cast requires init to have
				// received a Cocos2dxActivity.
				IgawLiveOps.showPopUp(mainActivity, spaceKey, new LiveOpsDeepLinkEventListener() {
					@Override
					public void onReceiveDeeplinkData(final String deepLinkDataString) {
						((Cocos2dxActivity)mainActivity).getGLSurfaceView().queueEvent(new Runnable() {
							@Override
							public void run() {
								nativeOnLiveOpsReceivePopupDeeplink(deepLinkDataString);
							}
						});
					}
				});
			}
		});
	}
}
