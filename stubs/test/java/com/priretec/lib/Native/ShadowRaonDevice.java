// Stand-in for the game's native side of RaonDevice: records each native call in NativeCalls.
package com.priretec.lib.Native;

import com.priretec.lib.Util.RaonDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RaonDevice.class)
public class ShadowRaonDevice
{
	@Implementation
	protected static void nativeonButton(int button)
	{
		NativeCalls.record("nativeonButton", button);
	}
}
