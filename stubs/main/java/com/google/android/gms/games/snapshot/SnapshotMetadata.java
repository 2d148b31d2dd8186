// Stand-in for a Play Games saved game's metadata: its unique name and when it was last committed.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata
{
	private final String uniqueName;
	long lastModifiedTimestamp;

	SnapshotMetadata(String uniqueName)
	{
		this.uniqueName = uniqueName;
	}

	public String getUniqueName()
	{
		return uniqueName;
	}

	public long getLastModifiedTimestamp()
	{
		return lastModifiedTimestamp;
	}
}
