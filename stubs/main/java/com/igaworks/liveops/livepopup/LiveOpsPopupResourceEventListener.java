// Stand-in for IgaWorks LiveOps' listener type.
package com.igaworks.liveops.livepopup;

public interface LiveOpsPopupResourceEventListener
{
	void onReceiveResource(boolean bSuccess);
}
