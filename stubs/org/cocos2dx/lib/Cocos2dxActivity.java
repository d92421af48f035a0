/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not in this repo and is not rebuilt).
 * It keeps the running activity as the engine's context and creates the GL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Activity sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine's activity also loads its native library here.
        sContext = this;
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
