/*
 * Stand-in for the Cocos2d-x engine's GL view (no renderer is rebuilt).
 * queueEvent runs each event at once, in the order given, standing for the GL thread.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView mInstance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        mInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return mInstance;
    }

    @Override
    public synchronized void queueEvent(Runnable event) {
        // GLSurfaceView queues it for the render thread instead.
        event.run();
    }
}
