// Stand-in for Crashlytics' NDK kit: only registered, as there is no native crash handler here.
package com.crashlytics.android.ndk;

public class CrashlyticsNdk
{
}
