// Stand-in for IgaWorks' LiveOps: keeps what the calls set and calls back the listeners that it is handed.
// popups maps a space key to its popup's deep link; a test sets it, as there is no LiveOps server here.
package com.igaworks.liveops;

import android.app.Activity;
import android.content.Context;

import com.igaworks.liveops.livepopup.LiveOpsDeepLinkEventListener;
import com.igaworks.liveops.livepopup.LiveOpsPopupEventListener;
import com.igaworks.liveops.livepopup.LiveOpsPopupResourceEventListener;

import java.util.HashMap;
import java.util.Map;

public class IgawLiveOps
{
	public static boolean initialized;
	public static boolean resumed;
	public static boolean serviceEnabled;
	public static LiveOpsPopupEventListener popupEventListener;
	public static String shownPopup;
	public static final Map<String, String> popups = new HashMap<>();
	public static final Map<Integer, String> clientPushEvents = new HashMap<>();

	public static void initialize(Context context)
	{
		initialized = true;
	}

	public static void resume(Activity activity)
	{
		resumed = true;
	}

	public static void setLiveOpsPopupEventListener(LiveOpsPopupEventListener listener)
	{
		popupEventListener = listener;
	}

	public static void destroyPopup()
	{
		shownPopup = null;
	}

	public static void enableService(Context context, boolean enable)
	{
		serviceEnabled = enable;
	}

	public static void setNormalClientPushEvent(Context context, long afterTime, String message, int pushIdx, boolean isRepeat)
	{
		clientPushEvents.put(pushIdx, message);
	}

	public static void cancelClientPushEvent(Context context, int pushIdx)
	{
		clientPushEvents.remove(pushIdx);
	}

	public static void requestPopupResource(Context context, LiveOpsPopupResourceEventListener listener)
	{
		listener.onReceiveResource(initialized);
	}

	public static void showPopUp(Activity activity, String spaceKey, LiveOpsDeepLinkEventListener listener)
	{
		if(popups.containsKey(spaceKey))
		{
			shownPopup = spaceKey;
			listener.onReceiveDeeplinkData(popups.get(spaceKey));
		}
	}
}
