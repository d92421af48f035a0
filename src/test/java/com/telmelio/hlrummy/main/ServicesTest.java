/*
 * Tests the ad, sign-in, share and support-chat links. Adjust attribution reaches the game no
 * sooner than 3000 ms after start, and events and revenue reach Adjust. A Facebook sign-in sends
 * the profile to the game, while cancel, error and share results send nothing. Support chat opens
 * with the visitor's fields.
 */
package com.telmelio.hlrummy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.facebook.login.LoginManager;
import com.telmelio.hlrummy.GameActivity;
import com.telmelio.hlrummy.GameTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

public class ServicesTest extends GameTest {

    @Test
    public void attributionReachesTheGameAfterThePaddedDelay() throws Exception {
        startGame();
        // Start of the wait, taken just before the attribution arrives.
        long attributedAt = staApplication.getTimeNow();
        Adjust.attributionFromServer(new AdjustAttribution("it's", "a/b", "spring"));
        // Nothing is sent at once; the line is posted after a delay.
        assertTrue(linesToGame().isEmpty());
        waitFor(() -> !linesToGame().isEmpty());
        long waited = staApplication.getTimeNow() - attributedAt;
        String line = lastLineToGame();
        assertTrue(line, line.startsWith("MultiPlatform.getInstance().GuiYinBack('{"));
        // JSON turns / into \/, and the JS escaping then doubles each backslash and escapes the
        // quote, so it's becomes it\'s and a/b becomes a\\/b.
        assertTrue("escaped for a single-quoted JS string: " + line, line.contains("\"trackerName\":\"it\\'s\"")
                && line.contains("\"network\":\"a\\\\/b\""));
        // timesub is read back from the line itself. The assertion expects a delay of about 3000 −
        // timesub, so an attribution 1200 ms after start waits about 1800 ms, with 20 ms of slack.
        long timesub = Long.parseLong(line.replaceAll(".*\"timesub\":(\\d+).*", "$1"));
        assertTrue("padded to 3000 ms from start", waited >= 3000 - timesub - 20);

        linesToGame().clear();
        attributedAt = staApplication.getTimeNow();
        // More than 3000 ms have now passed since start, yet the line still waits the full 3000
        // ms.
        Adjust.attributionFromServer(new AdjustAttribution("late", "", ""));
        waitFor(() -> !linesToGame().isEmpty());
        assertTrue("past 3000 ms from start the delay stays 3000", staApplication.getTimeNow() - attributedAt >= 3000 - 20);
    }

    @Test
    public void eventsAndRevenueReachAdjust() {
        startGame();
        AdrustEt.AdrustEt("ev1", "{}");
        AdrustEt.traEventDetail("ev2", 9.5, "INR", "order-7");
        // An empty order id is left unset, so the event's orderId stays null.
        AdrustEt.traEventDetail("ev3", 1.0, "INR", "");
        // The revenue is given as the integer 100 and arrives as 100.0 in USD.
        AdrustEt.addAdjRevenue("ev4", 100, "USD");
        assertEquals(4, Adjust.trackedEvents.size());
        AdjustEvent detail = Adjust.trackedEvents.get(1);
        assertEquals("ev2", detail.eventToken);
        assertEquals(9.5, detail.revenue, 0);
        assertEquals("INR", detail.currency);
        assertEquals("order-7", detail.orderId);
        assertNull("an empty order id is not sent", Adjust.trackedEvents.get(2).orderId);
        assertEquals(100.0, Adjust.trackedEvents.get(3).revenue, 0);
        assertEquals("USD", Adjust.trackedEvents.get(3).currency);

        // Pausing and resuming the activity must reach Adjust.onPause and onResume.
        controller.pause();
        assertFalse(Adjust.inFront);
        controller.resume();
        assertTrue(Adjust.inFront);
    }

    @Test
    public void facebookSignInSendsTheProfileToTheGame() throws Exception {
        GameActivity game = startGame();
        FBLogon.startLogonFB();
        IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(LoginManager.SIGN_IN_REQUEST, signIn.requestCode);
        JSONObject profile = new JSONObject().put("id", "42").put("name", "Ana O'Hara").put("email", "ana@example.com")
                .put("picture", new JSONObject().put("data", new JSONObject().put("url", "https://img.example/a.png")));
        // signInAnswer builds the result intent carrying the token and the profile JSON.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, LoginManager.signInAnswer("tok-1", profile));

        String line = lastLineToGame();
        assertTrue(line, line.startsWith("MultiPlatform.getInstance().FacebookLoginRsp('") && line.endsWith("')"));
        assertTrue("escaped for a single-quoted JS string: " + line, line.contains("Ana O\\'Hara"));
        // Strips the call around the argument and undoes every backslash escape to get parseable
        // JSON.
        JSONObject sent = new JSONObject(line.substring(line.indexOf("('") + 2, line.length() - 2).replaceAll("\\\\(.)", "$1"));
        assertEquals("Ana O'Hara", sent.getString("name"));
        assertEquals("tok-1", sent.getString("token"));
        // The nested picture.data.url is flattened to headimgurl and picture itself is dropped;
        // sex is 1 for a profile with no gender field.
        assertEquals("https://img.example/a.png", sent.getString("headimgurl"));
        assertEquals(1, sent.getInt("sex"));
        assertFalse(sent.has("picture"));
    }

    @Test
    public void facebookCancelAndErrorAreOnlyLogged() {
        GameActivity game = startGame();
        FBLogon.startLogonFB();
        IntentForResult signIn = shadowOf(game).getNextStartedActivityForResult();
        // RESULT_CANCELED is taken as a cancel and RESULT_OK without sign-in data as an error;
        // both only log under FBLogon.
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        shadowOf(game).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        assertTrue(linesToGame().isEmpty());
        assertEquals("Logon onCancel", ShadowLog.getLogsForTag("FBLogon").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("FBLogon").get(1).msg.startsWith("Logon onError:"));
    }

    @Test
    public void facebookShareShowsTheLinkAndReportsItsResult() {
        GameActivity game = startGame();
        FBLogon.ShareCityContent("https://game.example/invite", "#HLRummy");
        IntentForResult share = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("https://game.example/invite", share.intent.getStringExtra("link"));
        assertEquals("#HLRummy", share.intent.getStringExtra("hashtag"));
        shadowOf(game).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        assertEquals("shareSuccess", ShadowLog.getLogsForTag("FBLogon").get(0).msg);
        // GameActivity also gives every result to the sign-in handler, which must leave a share
        // result alone.
        assertTrue("not taken for a sign-in", linesToGame().isEmpty());
    }

    @Test
    public void supportChatOpensWithTheVisitor() {
        GameActivity game = startGame();
        zdeskCus.startchatZen("{\"name\":\"Ravi\",\"email\":\"r@example.com\",\"phone\":\"+911\",\"department\":\"Payments\"}");
        Intent chat = shadowOf(game).getNextStartedActivity();
        assertEquals("zendesk.messaging.MessagingActivity", chat.getComponent().getClassName());
        assertEquals("Ravi", chat.getStringExtra("name"));
        assertEquals("r@example.com", chat.getStringExtra("email"));
        assertEquals("+911", chat.getStringExtra("phone"));
        assertEquals("Payments", chat.getStringExtra("department"));

        // Input that is not JSON still opens the chat, with empty strings in place of every field.
        zdeskCus.startchatZen("not json");
        chat = shadowOf(game).getNextStartedActivity();
        assertEquals("", chat.getStringExtra("name"));
        assertEquals("", chat.getStringExtra("department"));
    }
}
