// Stand-in for Google Drive's scope of the app's own folder, which the sign-in asks for.
package com.google.android.gms.drive;

public class Drive
{
	public static final String SCOPE_APPFOLDER = "drive.appfolder";
}
