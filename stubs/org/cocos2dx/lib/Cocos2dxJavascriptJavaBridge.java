/*
 * Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge. The game's script is not in this
 * repo: each line handed to it is logged and kept in order for reading.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<String>());

    public static void evalString(String value) {
        // The engine's version runs the script natively instead.
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        evaluated.add(value);
    }
}
