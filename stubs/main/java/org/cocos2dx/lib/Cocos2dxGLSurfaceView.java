// Stand-in for the cocos2d-x engine's GL view: there is no GL thread here, so queueEvent runs the event later on the main thread.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxGLSurfaceView extends GLSurfaceView
{
	public Cocos2dxGLSurfaceView(Context context)
	{
		super(context);
	}

	@Override
	public void queueEvent(Runnable r)
	{
		new Handler(Looper.getMainLooper()).post(r);
	}
}
