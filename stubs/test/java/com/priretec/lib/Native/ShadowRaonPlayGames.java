// Stand-in for the game's native side of RaonPlayGames: records each native call in NativeCalls.
package com.priretec.lib.Native;

import com.priretec.lib.Google.Games.RaonPlayGames;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * No native code runs here: each call's arguments, save bytes included, are only recorded.
 */
@Implements(RaonPlayGames.class)
public class ShadowRaonPlayGames
{
	@Implementation
	protected static void nativeOnGoogleSignIn(boolean bSuccess, boolean isSilentSignIn)
	{
		NativeCalls.record("nativeOnGoogleSignIn", bSuccess, isSilentSignIn);
	}

	@Implementation
	protected static void nativeOnSnapshotLoaded(boolean bSuccess, byte[] data, String date)
	{
		NativeCalls.record("nativeOnSnapshotLoaded", bSuccess, data, date);
	}

	@Implementation
	protected static void nativeOnSnapshotUpdated(boolean bSuccess)
	{
		NativeCalls.record("nativeOnSnapshotUpdated", bSuccess);
	}

	@Implementation
	protected static void nativeOnSnapshotDeleted(boolean bSuccess)
	{
		NativeCalls.record("nativeOnSnapshotDeleted", bSuccess);
	}
}
