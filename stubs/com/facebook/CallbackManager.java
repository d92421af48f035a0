/*
 * Stand-in for Facebook's callback manager (Facebook sign-in and share are services that are not
 * rebuilt): it hands an activity result to what was registered on it for that request code.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, Callback> registered = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        registered.put(requestCode, callback);
    }

    /**
     * Only callbacks registered on this manager answer; Facebook's also falls back to callbacks
     * registered statically.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = registered.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }
}
