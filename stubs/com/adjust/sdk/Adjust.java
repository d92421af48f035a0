/*
 * Stand-in for the Adjust attribution SDK (an ad service, not rebuilt). It keeps the started
 * session's config, whether the app is in front and each tracked event; attributionFromServer
 * plays the answer of Adjust's server.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjust {
    private static final String TAG = "Adjust";
    private static AdjustConfig session;
    public static boolean inFront;
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<AdjustEvent>());

    public static void onCreate(AdjustConfig config) {
        session = config;
        trackedEvents.clear();
        Log.d(TAG, "session started: " + config.appToken + " " + config.environment);
    }

    public static void onResume() {
        inFront = true;
    }

    public static void onPause() {
        inFront = false;
    }

    /**
     * Only appends to trackedEvents and logs; the real Adjust SDK queues the event for sending to
     * its servers.
     */
    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
        Log.d(TAG, "event: " + event);
    }

    /** Host side: hands an attribution to the listener of the started config. */
    public static void attributionFromServer(AdjustAttribution attribution) {
        if (session != null && session.listener != null) {
            session.listener.onAttributionChanged(attribution);
        }
    }
}
