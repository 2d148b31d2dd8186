// Stand-in for the game's native side of RaonIgaWorks: records each native call in NativeCalls.
package com.priretec.lib.Native;

import com.priretec.lib.IgaWorks.RaonIgaWorks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RaonIgaWorks.class)
public class ShadowRaonIgaWorks
{
	@Implementation
	protected static void nativeOnLiveOpsReceivePopupResource(boolean bSuccess)
	{
		NativeCalls.record("nativeOnLiveOpsReceivePopupResource", bSuccess);
	}

	@Implementation
	protected static void nativeOnLiveOpsReceivePopupDeeplink(String deepLinkData)
	{
		NativeCalls.record("nativeOnLiveOpsReceivePopupDeeplink", deepLinkData);
	}
}
