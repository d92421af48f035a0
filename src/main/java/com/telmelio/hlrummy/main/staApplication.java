/*
 * Starts Adjust attribution tracking when the app process is created and passes each attribution
 * result to the Cocos2d-x JavaScript layer. onCreate builds the Adjust config, records a start
 * time and registers a listener that fills the shared static json object. A one-shot Timer then
 * queues a call onto the GL thread that hands the serialized json to a script function. The nested
 * lifecycle callbacks forward every activity resume and pause to Adjust so its session tracking
 * follows the foreground activity.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.OnAttributionChangedListener;
import com.telmelio.hlrummy.getGlobalActive;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class staApplication extends Application {
    public static Activity instance;

    /**
     * Shared by every attribution callback; each change overwrites the same keys, and a pending
     * timer task serializes whatever the object holds when it runs.
     */
    private static JSONObject json = new JSONObject();
    /**
     * Set in onCreate before Adjust starts, so timesub measures the time from config creation to
     * the attribution callback.
     */
    private static long startTime = 0;

    /**
     * Current epoch time in milliseconds.
     */
    public static long getTimeNow (){
        return System.currentTimeMillis();
    }
    private static final class AdjustLifecycleCallbacks implements ActivityLifecycleCallbacks
    {

        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {

        }

        public void onActivityStarted(Activity activity)
        {

        }

        public void onActivityResumed(Activity activity)
        {
            Adjust.onResume();
        }

        public void onActivityPaused(Activity activity)
        {
            Adjust.onPause();
        }

        public void onActivityStopped(Activity activity)
        {

        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {

        }

        public void onActivityDestroyed(Activity activity)
        {

        }

    }

    public void onCreate()
    {
        super.onCreate();


        getGlobalActive.getCityName();
        getGlobalActive.getBFKey();
        // Only the ad token is kept; it becomes the Adjust app token below.
        String adToken = getGlobalActive.getAdToken();

        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, adToken, environment);
        Log.d("staApplication","tet1");
        startTime = getTimeNow();
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                // Stays 0 if a put fails before the elapsed time is stored, which gives the full
                // 3000 ms delay.
                long timesub = 0;
                Log.d("staApplication","onAttributionChanged: " + attribution.trackerName);
                try {
                    Log.d("staApplication","start1");
                    json.put("trackerName", attribution.trackerName);
                    json.put("network", attribution.network);
                    json.put("campaign", attribution.campaign);
                    long sub = getTimeNow() - startTime;
                    json.put("timesub", sub);
                    timesub = sub;
                    json.put("info", attribution.toString());
                    Log.d("staApplication","attribution: " + json.toString());
                    Log.d("staApplication","timesub: " + timesub);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Delays the script call until at least about 3 s after startTime: timesub 1200
                // gives 1800 ms, while timesub 3000 or more keeps 3000 ms.
                long delaytime = 3000;
                if(timesub < 3000){
                    delaytime = 3000 - timesub;
                }
                Log.d("staApplication","delaytime: " + delaytime);
                // Every attribution change starts its own Timer thread, ended after its one task.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        timer.cancel();
                        // The bridge call is queued onto the GL surface thread rather than run on
                        // the timer thread.
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {

                                // Escape for embedding inside a single-quoted JS string literal
                                String payload = String.valueOf(json).replace("\\", "\\\\").replace("'", "\\'");
                                // Backslashes are doubled before quotes are escaped, so the
                                // backslashes added for quotes are not doubled again.
                                Cocos2dxJavascriptJavaBridge.evalString("MultiPlatform.getInstance().GuiYinBack('"+payload+"')");
                            }
                        });
                    }
                };

                timer.schedule(task,delaytime);


            }
        });


        // The listener is attached to config before Adjust.onCreate, so it is in place before
        // Adjust starts.
        Adjust.onCreate(config);

        // Registered after Adjust.onCreate, so resume and pause calls reach an initialized SDK.
        registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

    }
}
