// Stand-in for IgaWorks LiveOps' listener type.
package com.igaworks.liveops.livepopup;

public interface LiveOpsDeepLinkEventListener
{
	void onReceiveDeeplinkData(String deepLinkData);
}
