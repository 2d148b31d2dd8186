// Stand-in for IgaWorks LiveOps' listener type.
package com.igaworks.liveops.livepopup;

public interface LiveOpsPopupEventListener
{
	void onPopupClick();

	void onCancelPopupBtnClick();
}
