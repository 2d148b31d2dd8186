/*
 * Static bridge that gives native game code Google Play Games sign-in, player details,
 * achievements, leaderboards and saved-game snapshots. init must run first to store the activity.
 * initGoogleSignIn then builds one shared client that the activity manages, and whose connection
 * starts a silent sign-in. Being signed in means holding an account while the client is connected,
 * and isSignedIn guards nearly every call with that test. Results reach native code through the
 * native callbacks, mostly queued onto the GL thread, while dialogs and activity launches run on
 * the UI thread.
 */
package com.priretec.lib.Google.Games;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.priretec.lib.Util.RaonDevice;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxHelper;

public class RaonPlayGames
{
	/**
	 * Set by init; the other methods use it as context, for thread hops and for launching
	 * activities.
	 */
	protected static RaonPlayActivity		mainActivity;

	/**
	 * Built once by initGoogleSignIn; while it is non-null, later initGoogleSignIn calls only
	 * report the current state.
	 */
	private static GoogleApiClient 			mGoogleApiClient;
	/**
	 * Set only by a successful sign-in result; cleared by a failed result, by signOut, and when
	 * the client connects without Games.
	 */
	private static GoogleSignInAccount 		mGoogleSignInAccount;
	/**
	 * Created on first use and reused, so overlapping operations share one dialog and the first
	 * dismissal hides it for both.
	 */
	private static ProgressDialog 			mProgressDialog;

	/**
	 * Implemented in native code; isSilentSignIn tells it whether the result came from an
	 * automatic attempt or the sign-in screen.
	 */
	public static native void nativeOnGoogleSignIn(boolean bSuccess, boolean isSilentSignIn);

	/**
	 * date is the last-modified time as "yyyy-MM-dd HH:mm:ss", or empty on failure.
	 */
	public static native void nativeOnSnapshotLoaded(boolean bSuccess, byte[] data, String date);
	public static native void nativeOnSnapshotUpdated(boolean bSuccess);
	public static native void nativeOnSnapshotDeleted(boolean bSuccess);

	public static void init(final RaonPlayActivity activity)
	{
		mainActivity = activity;
	}

	/**
	 * Returns true only when Play services report SUCCESS; for an error the user can resolve, it
	 * also shows the system dialog before returning false.
	 */
	public static boolean isGooglePlayServicesAvailable()
	{
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();

		int resultCode = apiAvailability.isGooglePlayServicesAvailable(mainActivity);
		if(resultCode != ConnectionResult.SUCCESS)
		{
			if (apiAvailability.isUserResolvableError(resultCode))
			{
				apiAvailability.getErrorDialog(mainActivity, resultCode, RaonPlayActivity.PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}

			return false;
		}

		return true;
	}

	public static void initGoogleSignIn()
	{
		// A repeat call does not rebuild the client: it reports the current state as a silent
		// result at once, on the caller's thread.
		if(mGoogleApiClient != null)
		{
			if(RaonPlayGames.isSignedIn() == true)
			{
				nativeOnGoogleSignIn(true, true);
			}
			else
			{
				nativeOnGoogleSignIn(false, true);
			}
			return;
		}

		// Adds the app-folder Drive scope used by snapshots, and an ID token for the web client
		// the activity supplies.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
		.requestScopes(Drive.SCOPE_APPFOLDER)
		.requestIdToken(mainActivity.getString(mainActivity.getWebClientID()))
		.requestId()
		.requestProfile()
		.build();

		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mainActivity)
		.enableAutoManage(mainActivity, new GoogleApiClient.OnConnectionFailedListener()
		{
			@Override
			public void onConnectionFailed(ConnectionResult connectionResult)
			{
				// Offers to quit or retry; retry calls initGoogleSignIn, which finds the client
				// already built and only reports the current state.
				mainActivity.runOnUiThread(new Runnable(){public void run()
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
					builder.setTitle(RaonDevice.getAppName());
					builder.setMessage("Google Play 서비스 오류로\n" + RaonDevice.getAppName() + "을(를) 종료합니다.");
					builder.setPositiveButton ("종료",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															Cocos2dxHelper.terminateProcess();
														}
													}
												);
					builder.setNegativeButton("아니오",
													new DialogInterface.OnClickListener()
													{
														public void onClick(DialogInterface dialog, int which)
														{
															initGoogleSignIn();
														}
													}
												);
					builder.show();
				}});
			}
		})
		.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks()
		{
			@Override
			public void onConnected(@Nullable Bundle bundle)
			{
				// Without the Games API connected, both sign-outs run and a failed silent result
				// is reported once the Auth sign-out completes.
				if(mGoogleApiClient.hasConnectedApi(Games.API) == true)
				{
					silentSignIn();
				}
				else
				{
					mGoogleSignInAccount = null;

					mainActivity.runOnUiThread(new Runnable(){public void run()
					{
						Games.signOut(mGoogleApiClient);

						Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
						{
							@Override
							public void onResult(Status status)
							{
								signInResult(null, true);
							}
						});
					}});
				}
			}

			@Override
			public void onConnectionSuspended(int i)
			{
				// Reconnects immediately after a suspension.
				mGoogleApiClient.connect();
			}
		})
		.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
		.addApi(Games.API);

		mGoogleApiClient = builder.build();
	}

	/**
	 * Does nothing when already signed in; this is also the path taken each time the client
	 * connects with Games.
	 */
	public static void silentSignIn()
	{
		if(isSignedIn() == true)
		{
			return;
		}

		OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
		if(opr.isDone() == true)
		{
			// A result already cached is reported at once; otherwise a blank progress dialog
			// covers the wait for the callback.
			signInResult(opr.get(), true);
		}
		else
		{
			showProgressDialog("");

			opr.setResultCallback(new ResultCallback<GoogleSignInResult>()
			{
				@Override
				public void onResult(GoogleSignInResult result)
				{
					dismissProgressDialog();
					signInResult(result, true);
				}
			});
		}
	}

	/**
	 * Queued on the GL thread so the account update and native callback happen where the game code
	 * runs; a null or failed result clears the account.
	 */
	public static void signInResult(final GoogleSignInResult result, final boolean isSilentSignIn)
	{
		mainActivity.getGLSurfaceView().queueEvent(new Runnable(){public void run()
		{
			if(result != null && result.isSuccess() == true)
			{
				mGoogleSignInAccount = result.getSignInAccount();
				nativeOnGoogleSignIn(true, isSilentSignIn);
			}
			else
			{
				mGoogleSignInAccount = null;
				nativeOnGoogleSignIn(false, isSilentSignIn);
			}
		}});
	}

	public static boolean isSignedIn()
	{
		// A stored account with a disconnected client counts as signed out; a null account
		// short-circuits before the client is read.
		return mGoogleSignInAccount != null && mGoogleApiClient.isConnected() == true;
	}

	/**
	 * Opens the sign-in screen; its result returns through RaonPlayActivity.onActivityResult as a
	 * non-silent signInResult.
	 */
	public static void signIn()
	{
		if(isSignedIn() == true)
		{
			return;
		}

		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
		mainActivity.startActivityForResult(signInIntent, RaonPlayActivity.RC_AUTH_SIGN_IN);
	}

	/**
	 * Clears the account at once, so isSignedIn is false before the client finishes signing out;
	 * native code gets no callback.
	 */
	public static void signOut()
	{
		if(isSignedIn() == false)
		{
			return;
		}

		mGoogleSignInAccount = null;

		mainActivity.runOnUiThread(new Runnable(){public void run()
		{
			Games.signOut(mGoogleApiClient);

			Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
			{
				@Override
				public void onResult(Status status)
				{
				}
			});
		}});
	}

	public static String getIDToken()
	{
		if(isSignedIn() == false) return null;

		return mGoogleSignInAccount.getIdToken();
	}

	public static String getID()
	{
		if(isSignedIn() == false) return null;

		return mGoogleSignInAccount.getId();
	}

	public static String getPhotoUrl()
	{
		if(isSignedIn() == false) return null;
		if(mGoogleSignInAccount.getPhotoUrl() == null) return null;

		return mGoogleSignInAccount.getPhotoUrl().toString();
	}

	/**
	 * Like the other getters this returns null when signed out, and also when Games has no current
	 * player; getCurrentPlayer is called again for each check.
	 */
	public static String getPlayerID()
	{
		if(isSignedIn() == false) return null;
		if(Games.Players.getCurrentPlayer(mGoogleApiClient) == null) return null;

		return Games.Players.getCurrentPlayer(mGoogleApiClient).getPlayerId();
	}

	public static String getIconImageUri()
	{
		if(isSignedIn() == false) return null;
		if(Games.Players.getCurrentPlayer(mGoogleApiClient) == null) return null;
		if(Games.Players.getCurrentPlayer(mGoogleApiClient).getIconImageUri() == null) return null;

		return Games.Players.getCurrentPlayer(mGoogleApiClient).getIconImageUri().toString();
	}

	public static String getDisplayName()
	{
		if(isSignedIn() == false) return null;
		if(Games.Players.getCurrentPlayer(mGoogleApiClient) == null) return null;

		return Games.Players.getCurrentPlayer(mGoogleApiClient).getDisplayName();
	}

	/**
	 * The pending result is not observed, and calls made while signed out are dropped without
	 * notice.
	 */
	public static void incrementAchievement(String achievementID, int numSteps)
	{
		if(isSignedIn() == false) return;

		Games.Achievements.increment(mGoogleApiClient, achievementID, numSteps);
	}

	public static void unlockAchievement(String achievementID)
	{
		if(isSignedIn() == false) return;

		Games.Achievements.unlock(mGoogleApiClient, achievementID);
	}

	/**
	 * Launched on the UI thread; the request code is not handled when the screen closes.
	 */
	public static void showAchievements()
	{
		if(isSignedIn() == false) return;

		mainActivity.runOnUiThread(new Runnable(){public void run()
		{
			mainActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RaonPlayActivity.RC_SHOW_ACHIEVEMENTS);
		}});
	}

	public static void submitScore(String leaderboardID, long score)
	{
		if(isSignedIn() == false) return;

		Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardID, score);
	}

	public static void showLeaderboard(String strLeaderboardID)
	{
		if(isSignedIn() == false) return;

		final String strLID = strLeaderboardID;

		mainActivity.runOnUiThread(new Runnable(){public void run()
		{
			mainActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, strLID), RaonPlayActivity.RC_SHOW_READERBOARD);
		}});
	}

	public static void showAllLeaderboards()
	{
		if(isSignedIn() == false) return;

		mainActivity.runOnUiThread(new Runnable(){public void run()
		{
			mainActivity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RaonPlayActivity.RC_SHOW_ALL_READERBOARDS);
		}});
	}

	/**
	 * Opens the picker titled "Saved Games" without add or delete buttons and with no limit on
	 * listed snapshots.
	 */
	public static void selectSnapshot()
	{
		if(isSignedIn() == false) return;

		Intent intent = Games.Snapshots.getSelectSnapshotIntent(mGoogleApiClient, "Saved Games", false, false, Snapshots.DISPLAY_LIMIT_NONE);
		mainActivity.startActivityForResult(intent, RaonPlayActivity.RC_SELECT_SNAPSHOT);
	}

	public static void loadSnapshot(String uniqueName)
	{
		if(isSignedIn() == false) return;

		final String strUniqueName = uniqueName;

		// createIfNotFound is false, so an unknown name reports failure instead of creating an
		// empty snapshot.
		PendingResult<Snapshots.OpenSnapshotResult> openResult = Games.Snapshots.open(mGoogleApiClient, strUniqueName, false);
		showProgressDialog("Loading Saved Game");

		openResult.setResultCallback(new ResultCallback<Snapshots.OpenSnapshotResult>()
		{
			@Override
			public void onResult(Snapshots.OpenSnapshotResult openResult)
			{
				if(openResult.getStatus().isSuccess() == true)
				{
					byte[] 	snapshot 	= null;
					String 	strDate 	= "";

					try
					{
						// If reading fails, failure is reported, with null data and an empty date.
						snapshot = openResult.getSnapshot().getSnapshotContents().readFully();
						// Formatted in the default locale and time zone from the epoch-millisecond
						// timestamp.
						strDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(openResult.getSnapshot().getMetadata().getLastModifiedTimestamp()));
					}
					catch(IOException e)
					{
						snapshot = null;
						strDate = "";
					}

					// The snapshot was only read, so it is discarded rather than committed,
					// releasing it for the next open.
					Games.Snapshots.discardAndClose(mGoogleApiClient, openResult.getSnapshot());
					// Success means data was read, whatever the open status was.
					onSnapshot_Loaded(snapshot != null, snapshot, strDate);
				}
				else
				{
					onSnapshot_Loaded(false, null, "");
				}
			}
		});
	}

	/**
	 * The open and commit calls block on await, so they run in doInBackground while the dialog
	 * shows.
	 */
	public static void updateSnapshot(String uniqueName, byte[] snapshot)
	{
		if(isSignedIn() == false) return;

		final String strUniqueName = uniqueName;
		final byte[]snapshotData = snapshot;

		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected void onPreExecute()
			{
			    showProgressDialog("Updating Saved Game");
			}

			@Override
			protected Boolean doInBackground(Void... params)
			{
				// createIfNotFound is true here, so a new name creates the snapshot.
				Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(mGoogleApiClient, strUniqueName, true).await();
				if(openResult.getStatus().isSuccess() == false)
				{
					return false;
				}

				// write bytes to the snapshot.
				Snapshot snapshot = openResult.getSnapshot();
				snapshot.getSnapshotContents().writeBytes(snapshotData);

				// EMPTY_CHANGE leaves the snapshot's metadata as it was.
				Snapshots.CommitSnapshotResult commitResult = Games.Snapshots.commitAndClose(mGoogleApiClient, snapshot, SnapshotMetadataChange.EMPTY_CHANGE).await();
				if(commitResult.getStatus().isSuccess() == false)
				{
					return false;
				}

				return true;
			}

			@Override
			protected void onPostExecute(Boolean isSuccess)
			{
				// onSnapshot_Updated also requests a dismissal, so this second request usually
				// finds the dialog already hidden.
				if(isSuccess == true)	onSnapshot_Updated(true);
				else								onSnapshot_Updated(false);

				dismissProgressDialog();
			}
		}.execute();
	}

	public static void deleteSnapshot(String uniqueName)
	{
		if(isSignedIn() == false) return;

		final String strUniqueName = uniqueName;

		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected void onPreExecute()
			{
			    showProgressDialog("Deleting Saved Game");
			}

			@Override
			protected Boolean doInBackground(Void... params)
			{
				// The snapshot is opened only to get the metadata that delete requires, and is
				// discarded after. A missing name fails here.
				Snapshots.OpenSnapshotResult openResult = Games.Snapshots.open(mGoogleApiClient, strUniqueName, false).await();
				if(openResult.getStatus().isSuccess() == false)
				{
					return false;
				}

				// Delete runs before discardAndClose, and the snapshot is released whether or not
				// delete succeeds.
				Snapshots.DeleteSnapshotResult deleteResult = Games.Snapshots.delete(mGoogleApiClient, openResult.getSnapshot().getMetadata()).await();
				Games.Snapshots.discardAndClose(mGoogleApiClient, openResult.getSnapshot());
				if(deleteResult.getStatus().isSuccess() == false)
				{
					return false;
				}

				return true;
			}

			@Override
			protected void onPostExecute(Boolean isSuccess)
			{
				if(isSuccess == true)	onSnapshot_Deleted(true);
				else								onSnapshot_Deleted(false);

				dismissProgressDialog();
			}
		}.execute();
	}

	/**
	 * A chosen snapshot is loaded by name and reported through nativeOnSnapshotLoaded; a cancel or
	 * missing metadata only dismisses the dialog, native code is not told, and RESULT_OK with null
	 * data does nothing.
	 */
	public static void snapshotResult(int resultCode, Intent data)
	{
		if(resultCode == Activity.RESULT_OK)
		{
			if(data != null)
			{
				Bundle extras = data.getExtras();
				SnapshotMetadata snapshotMetadata = Games.Snapshots.getSnapshotFromBundle(extras);
				if(snapshotMetadata != null)
				{
					loadSnapshot(snapshotMetadata.getUniqueName());
				}
				else
				{
					dismissProgressDialog();
				}
			}
		}
		else
		{
			dismissProgressDialog();
		}
	}

	/**
	 * These three callbacks pass results to native code on the GL thread after asking the UI
	 * thread to hide the progress dialog.
	 */
	private static void onSnapshot_Loaded(boolean bSuccess, byte[] data, String date)
	{
		final boolean 	isSuccess 	= bSuccess;
		final byte[] 	snapshot 	= data;
		final String 	strDate 	= date;

		mainActivity.getGLSurfaceView().queueEvent(new Runnable(){public void run()
		{
			dismissProgressDialog();
			nativeOnSnapshotLoaded(isSuccess, snapshot, strDate);
		}});
	}

	private static void onSnapshot_Updated(boolean bSuccess)
	{
		final boolean isSuccess = bSuccess;

		mainActivity.getGLSurfaceView().queueEvent(new Runnable(){public void run()
		{
			dismissProgressDialog();
			nativeOnSnapshotUpdated(isSuccess);
		}});
	}

	private static void onSnapshot_Deleted(boolean bSuccess)
	{
		final boolean isSuccess = bSuccess;

		mainActivity.getGLSurfaceView().queueEvent(new Runnable(){public void run()
		{
			dismissProgressDialog();
			nativeOnSnapshotDeleted(isSuccess);
		}});
	}

	/**
	 * Posted to the UI thread, so any thread may call it; each call replaces the previous message.
	 */
	private static void showProgressDialog(final String text)
	{
		mainActivity.runOnUiThread(new Runnable(){public void run()
		{
			if(mProgressDialog == null)
			{
				mProgressDialog = new ProgressDialog(mainActivity);
				mProgressDialog.setIndeterminate(true);
			}

			mProgressDialog.setMessage(text);
			mProgressDialog.show();
		}});
	}

	/**
	 * Posted the same way, so a dismiss queued after a show runs after it; it does nothing when no
	 * dialog is showing.
	 */
	private static void dismissProgressDialog()
	{
		mainActivity.runOnUiThread(new Runnable(){public void run()
		{
			if(mProgressDialog != null && mProgressDialog.isShowing() == true)
			{
				mProgressDialog.dismiss();
			}
		}});
	}
}
