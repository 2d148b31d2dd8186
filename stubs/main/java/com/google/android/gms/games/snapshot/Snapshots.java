// Stand-in for Play Games saved games, whose server is not rebuilt: saved games are kept in memory by unique name.
// An opened saved game stays locked, and can't be opened again, until it is committed or discarded.
// There is no picker screen: a test answers its intent with extras whose "uniqueName" names the saved game chosen.
package com.google.android.gms.games.snapshot;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike Play Games, the picker intent drops every argument but the title, and commitAndClose
 * ignores its metadata change, so a description or cover image set there is never kept.
 */
public class Snapshots
{
	public static final int DISPLAY_LIMIT_NONE = -1;

	private final Map<String, Snapshot> saved = new HashMap<>();
	private final Set<String> opened = new HashSet<>();

	public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots)
	{
		return new Intent("com.google.android.gms.games.SELECT_SNAPSHOT").putExtra("title", title);
	}

	public SnapshotMetadata getSnapshotFromBundle(Bundle extras)
	{
		Snapshot snapshot = extras == null ? null : saved.get(extras.getString("uniqueName"));
		return snapshot == null ? null : snapshot.getMetadata();
	}

	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String uniqueName, boolean createIfNotFound)
	{
		if(createIfNotFound && !saved.containsKey(uniqueName))
		{
			saved.put(uniqueName, new Snapshot(new SnapshotMetadata(uniqueName), new byte[0]));
		}
		Snapshot committed = saved.get(uniqueName);
		boolean unlocked = committed != null && opened.add(uniqueName);
		return new PendingResult<>(new OpenSnapshotResult(unlocked ? committed.open() : null));
	}

	public synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot)
	{
		opened.remove(snapshot.getMetadata().getUniqueName());
	}

	public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change)
	{
		snapshot.getMetadata().lastModifiedTimestamp = System.currentTimeMillis();
		saved.put(snapshot.getMetadata().getUniqueName(), snapshot);
		opened.remove(snapshot.getMetadata().getUniqueName());
		return new PendingResult<>(new CommitSnapshotResult());
	}

	public synchronized PendingResult<DeleteSnapshotResult> delete(GoogleApiClient client, SnapshotMetadata metadata)
	{
		return new PendingResult<>(new DeleteSnapshotResult(saved.remove(metadata.getUniqueName()) != null));
	}

	public static class OpenSnapshotResult extends Result
	{
		private final Snapshot snapshot;

		OpenSnapshotResult(Snapshot snapshot)
		{
			super(snapshot != null);
			this.snapshot = snapshot;
		}

		public Snapshot getSnapshot()
		{
			return snapshot;
		}
	}

	public static class CommitSnapshotResult extends Result
	{
		CommitSnapshotResult()
		{
			super(true);
		}
	}

	public static class DeleteSnapshotResult extends Result
	{
		DeleteSnapshotResult(boolean deleted)
		{
			super(deleted);
		}
	}
}
