/*
 * An activity that finishes itself immediately on creation, without showing anything.
 */
package com.priretec.lib.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class EmptyActivity extends FragmentActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		finish();
	}
}
