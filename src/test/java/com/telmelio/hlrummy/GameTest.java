/*
 * Base for the Robolectric tests. startGame keeps the controller so tests can pause or resume the
 * activity later. waitFor drains the main looper every 10 ms for up to ten seconds. The line
 * helpers read Cocos2dxJavascriptJavaBridge.evaluated, the script lines sent to the game.
 */
package com.telmelio.hlrummy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android does: staApplication from the manifest, then GameActivity created and resumed. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected static ActivityController<GameActivity> controller;

    protected static GameActivity startGame() {
        // The list is static, so lines from an earlier test are cleared before this start.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    /** Runs the main thread until the condition holds, for work that other threads hand back to it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static List<String> linesToGame() {
        return Cocos2dxJavascriptJavaBridge.evaluated;
    }

    protected static String lastLineToGame() {
        // Throws IndexOutOfBoundsException when nothing was sent.
        return linesToGame().get(linesToGame().size() - 1);
    }
}
