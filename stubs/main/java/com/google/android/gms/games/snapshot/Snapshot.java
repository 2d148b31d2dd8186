// Stand-in for an opened Play Games saved game: its contents start as the bytes last committed and take new bytes.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class Snapshot
{
	private final SnapshotMetadata metadata;
	private final SnapshotContents contents = new SnapshotContents();

	Snapshot(SnapshotMetadata metadata, byte[] bytes)
	{
		this.metadata = metadata;
		contents.writeBytes(bytes);
	}

	Snapshot open()
	{
		return new Snapshot(metadata, contents.bytes);
	}

	public SnapshotMetadata getMetadata()
	{
		return metadata;
	}

	public SnapshotContents getSnapshotContents()
	{
		return contents;
	}

	public static class SnapshotContents
	{
		private byte[] bytes;

		public byte[] readFully() throws IOException
		{
			return bytes.clone();
		}

		public boolean writeBytes(byte[] content)
		{
			bytes = content.clone();
			return true;
		}
	}
}
