/*
 * Stand-in for Facebook's callback manager, under the name FBLogon calls (Facebook sign-in and
 * share are services that are not rebuilt): it hands an activity result to what was registered
 * on it for that request code.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class e {
    public interface b {
        void a(int resultCode, Intent data);
    }

    public static class a_2 {
        public static e a() {
            return new e();
        }
    }

    private final Map<Integer, b> registered = new HashMap<>();

    public void a(int requestCode, b handler) {
        registered.put(requestCode, handler);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        b handler = registered.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.a(resultCode, data);
        return true;
    }
}
