// Stand-in for Google Play Games, whose server is not rebuilt: the player is the signed-in account, and achievements,
// leaderboards and saved games are kept in memory; the show intents name what they show.
package com.google.android.gms.games;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike Play Games, achievement steps here add up with no cap at the achievement's total and
 * never unlock it, and a submitted score keeps the higher one even on a leaderboard where lower is
 * better.
 */
public class Games
{
	public static final Api API = new Api();
	public static final Snapshots Snapshots = new Snapshots();

	public static PendingResult<Status> signOut(GoogleApiClient client)
	{
		return Auth.GoogleSignInApi.signOut(client);
	}

	public static class Player
	{
		private final GoogleSignInAccount account;

		Player(GoogleSignInAccount account)
		{
			this.account = account;
		}

		public String getPlayerId()
		{
			return account.getId();
		}

		public String getDisplayName()
		{
			return account.getDisplayName();
		}

		public Uri getIconImageUri()
		{
			return account.getPhotoUrl();
		}
	}

	public static class Players
	{
		public static Player getCurrentPlayer(GoogleApiClient client)
		{
			return Auth.GoogleSignInApi.account == null ? null : new Player(Auth.GoogleSignInApi.account);
		}
	}

	public static class Achievements
	{
		public static final Map<String, Integer> steps = new HashMap<>();
		public static final Set<String> unlocked = new HashSet<>();

		public static void increment(GoogleApiClient client, String id, int numSteps)
		{
			steps.merge(id, numSteps, Integer::sum);
		}

		public static void unlock(GoogleApiClient client, String id)
		{
			unlocked.add(id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	public static class Leaderboards
	{
		public static final Map<String, Long> bestScores = new HashMap<>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score)
		{
			bestScores.merge(leaderboardId, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client)
		{
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}
}
