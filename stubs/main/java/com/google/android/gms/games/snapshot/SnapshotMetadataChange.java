// Stand-in for a change of a saved game's metadata; the code only commits with no change.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange
{
	public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();
}
