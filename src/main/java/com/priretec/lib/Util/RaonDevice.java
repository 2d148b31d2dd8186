/*
 * Bridges native code to one Android activity: init stores the activity in a shared static field
 * that most methods dereference, so init must run before any of them. Toasts, dialogs and
 * vibration are posted to the UI thread, and dialog button presses go back to native code through
 * nativeonButton. The other methods read connectivity, package and build details, open store or
 * browser pages, and hash strings to hex.
 */
package com.priretec.lib.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.widget.Toast;

import com.priretec.lib.Activity.EmptyActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class RaonDevice {

	/**
	 * Set only by init, and null until then, so any method that uses it before init throws
	 * NullPointerException.
	 */
	public static Activity mainActivity = null;
	public static String strOSType = "Android";
	/**
	 * Returned by getStoreType; gotoStore does not read it, because its parameter of the same name
	 * shadows it.
	 */
	public static String strStoreType = "PLAY_STORE";
	
	/**
	 * Implemented in native code; it receives -1 for the left (positive) button, 0 for the centre
	 * (neutral) button and 1 for the right (negative) button.
	 */
	private static native void nativeonButton(int button);

	public static void init(Activity activity) {
		mainActivity = activity;
	}
	
	public static void exit() {
		mainActivity.finish();
	}
	
	public static void showToast(final String text, final int length) {
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mainActivity.getApplicationContext(), text, length).show();
			}
		});
	}
	
	/**
	 * A null label leaves out its button, so with all three null the dialog shows no buttons and
	 * nativeonButton is never called.
	 */
	public static void showAlertDialog(final String title, final String body, final String strLeft, final String strCenter, final String strRight) {
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mainActivity);
				
				dialog.setTitle(title);
				dialog.setMessage(body);
				
				if(strLeft != null) {
					dialog.setPositiveButton(strLeft, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg, int which) {
							nativeonButton(-1);
						}
					});					
				}

				if(strCenter != null) {
					dialog.setNeutralButton(strCenter, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg, int which) {
							nativeonButton(0);
						}
					});					
				}
				
				if(strRight != null) {
					dialog.setNegativeButton(strRight, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dlg, int which) {
							nativeonButton(1);
						}
					});					
				}
				
				dialog.show();
			}
		});
	}
	
	/**
	 * Looks only at the active network: it returns "none" when there is none, and also for any
	 * type the switch does not handle, which falls through and keeps the default.
	 */
	public static String getActiveNetwork() {
		String networkStatus = "none";
		
		ConnectivityManager cm = (ConnectivityManager) mainActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		
		if(null != activeNetwork) {
			switch (activeNetwork.getType()) {
    			case ConnectivityManager.TYPE_WIFI:
    				networkStatus = "wifi";
    				break;
    			case ConnectivityManager.TYPE_MOBILE:
    				networkStatus = "mobile";
    				break;
			}
		}
		return networkStatus;
	}
	
	/**
	 * Checks wifi and mobile separately, whichever is active. With only mobile connected,
	 * isWifiOnly true returns false and isWifiOnly false returns true.
	 */
	public static boolean isNetwork(boolean isWifiOnly) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isWifi = false;
		boolean isMobile = false;
		
	    NetworkInfo activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    if (activeNetwork != null) {
	        if (activeNetwork.isConnected())
	            isWifi = true;
	    }
	    activeNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    if (activeNetwork != null) {
	        if (activeNetwork.isConnected())
	            isMobile = true;
	    }
	    
	    if(isWifiOnly && !isWifi)
	    	return false;
	    if ((isWifi) || (isMobile))
	    	return true;
	    return false;
	}
	
	/**
	 * Store types other than the two matched do nothing, and a null store type throws
	 * NullPointerException at equals.
	 */
	public static void gotoStore(String strStoreType, String strBundle) {
		if(strStoreType.equals("PLAY_STORE")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="+strBundle));
			mainActivity.startActivity(intent);
		}
		else if(strStoreType.equals("ONE_STORE")) {
			// Replaces the first two characters with "00", so "AB123" becomes "00123"; a bundle
			// shorter than two characters throws StringIndexOutOfBoundsException.
			strBundle = "00"+strBundle.substring(2);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			intent.setAction("COLLAB_ACTION");
			// The URI extra is sent as bytes from getBytes, which uses the platform default
			// charset.
			intent.putExtra(	"com.skt.skaf.COL.URI",		  ("PRODUCT_VIEW/"+strBundle+"/0").getBytes());
			intent.putExtra(	"com.skt.skaf.COL.REQUESTER", "A000Z00040");
			mainActivity.startActivity(intent);
		}
	}
	
	public static void gotoBrowser(String strLink) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLink)); 
		mainActivity.startActivity(browserIntent);
	}
	
	public static void vibrate(final long lMilliseconds) {
		// The vibration request is posted to the UI thread like the other UI calls, so this method
		// returns before the device vibrates.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((Vibrator)mainActivity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(lMilliseconds);
			}
		});		
	}
	
	public static String getAppName() {
		return mainActivity.getApplicationInfo().loadLabel(mainActivity.getPackageManager()).toString();
	}
	
	public static String getPackageName() {
		return mainActivity.getPackageName();
	}
	
	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public static String getVersionName() {
		String versionName = "";
		try {
			PackageInfo pi = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * Returns 0 when the package lookup fails.
	 */
	public static int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo pi = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	public static String getModel() {
		return Build.MODEL;
	}
	
	public static String getOSType() {
		return strOSType;
	}
	
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getStoreType() {
		return strStoreType;
	}
	
	/**
	 * Builds a new random UUID on each call, so two calls on one device give different values.
	 */
	public static String getDevicesUUID() {
		return UUID.randomUUID().toString();
	}

	public static String getAdMobTestDeviceID() {
		return "AdMobTestDeviceID";
	}
	
	/**
	 * Returns 32 lowercase hex characters, one pair per digest byte, hashing the bytes of getBytes
	 * in the default charset; returns "" if MD5 is unavailable.
	 */
	public static final String md5(String s) {
	    try {
	        MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();

	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++) {
	        	// The 0xFF mask stops sign extension: byte -1 would give "ffffffff" but gives "ff"
	        	// when masked.
	        	String h = Integer.toHexString(0xFF & messageDigest[i]);
	        	
	        	// Pads values below 16 to two digits: 0x0a gives "a", which becomes "0a".
	        	while (h.length() < 2)
	        		h = "0" + h;
	        	
	        	hexString.append(h);
	        }

	        return hexString.toString();

	    } catch(NoSuchAlgorithmException e) {}
	    
	    return "";
	}

	/**
	 * Starts EmptyActivity from the stored activity.
	 */
	public static void emptyActivity() {
		mainActivity.startActivity(new Intent(mainActivity, EmptyActivity.class));
	}
}
