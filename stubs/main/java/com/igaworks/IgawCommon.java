// Stand-in for IgaWorks' Common SDK: keeps what the calls set, as there is no IgaWorks server here.
package com.igaworks;

import android.app.Activity;
import android.content.Context;

public class IgawCommon
{
	public static boolean sessionOpen;
	public static boolean sessionTrackingProtected;
	public static int age;
	public static int gender;
	public static String userId;

	public static void startSession(Activity activity)
	{
		sessionOpen = true;
	}

	public static void endSession()
	{
		sessionOpen = false;
	}

	public static void setAge(int value)
	{
		age = value;
	}

	public static void setGender(int value)
	{
		gender = value;
	}

	public static void setUserId(Context context, String value)
	{
		userId = value;
	}

	public static void protectSessionTracking(Activity activity)
	{
		sessionTrackingProtected = true;
	}
}
