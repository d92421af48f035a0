/*
 * Tests the pay page and the WhatsApp picture share end to end. Storage permission gates the
 * share, and the downloaded copy must match the source bytes. The installed Paytm version picks
 * the intent that receives the order, and with no Paytm the page falls back to the web view. The
 * BigFun path reports paid only when the pay service says so. Results reach the game as paymentRsp
 * lines.
 */
package com.telmelio.hlrummy.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bigfun.tm.BigFunSDK;
import com.telmelio.hlrummy.GameActivity;
import com.telmelio.hlrummy.GameTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

public class PayAndShareTest extends GameTest {
    /**
     * The amount is a string: the older Paytm bill gets it parsed as 49.0, while the newer intent
     * gets 49.00 as it stands.
     */
    private static final String ORDER = "{\"orderid\":\"ORD-9\",\"mid\":\"MID-1\",\"txnToken\":\"TT-5\",\"amount\":\"49.00\"}";
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static File picture() throws Exception {
        File file = File.createTempFile("city", ".png");
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return file;
    }

    /**
     * The one-element array lets the lambda store the intent it found; the share comes from a
     * background download, hence the wait.
     */
    private static Intent waitForShare(Activity game) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void pictureIsSharedToWhatsAppOnceStorageIsGranted() throws Exception {
        GameActivity game = startGame();
        File picture = picture();
        GameActivity.shareCityPicture(Uri.fromFile(picture).toString(), "Join my table");
        // Without the permission, the share first asks for both storage permissions with request
        // code 100.
        assertEquals(100, shadowOf(game).getLastRequestedPermission().requestCode);
        assertArrayEquals(STORAGE, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity; taking it off leaves
        // the share intent next.
        shadowOf(game).getNextStartedActivity(); // the permission screen

        // The app is granted first so that permission checks made while handling the result see
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        game.onRequestPermissionsResult(100, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent share = waitForShare(game);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("Join my table", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telmelio.hlrummy.fileprovider", stream.getAuthority());
        // The download lands in external storage as cityofr.png, the name this share path passes
        // on.
        assertArrayEquals(Files.readAllBytes(picture.toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "cityofr.png").toPath()));

        // Once granted, a second share downloads and sends at once, with no new request.
        GameActivity.shareCityPicture(Uri.fromFile(picture).toString(), "again");
        assertEquals("granted: shared at once", "again", waitForShare(game).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nothingIsSharedWhenDeniedOrUnreachable() throws Exception {
        GameActivity game = startGame();
        GameActivity.shareCityPicture(Uri.fromFile(picture()).toString(), "denied");
        shadowOf(game).getNextStartedActivity(); // the permission screen
        // A denial starts nothing; the storage is then granted so the next share reaches the
        // download and fails there.
        game.onRequestPermissionsResult(100, STORAGE, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        GameActivity.shareCityPicture("file:///no/such/picture.png", "unreachable");
        // The failed download's log marks its end; idling afterwards runs anything it posted
        // before checking that no share started.
        waitFor(() -> !ShadowLog.getLogsForTag("pictureOfWahts").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    private static void installPaytm(String version) {
        PackageInfo paytm = new PackageInfo();
        paytm.packageName = "net.one97.paytm";
        paytm.versionName = version;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(paytm);
    }

    private static TMAInOne openPayPage(GameActivity game, String json, int usePaySDK) {
        GameActivity.startPayPage("https://pay.example/checkout", json, usePaySDK);
        // Robolectric does not start activities itself, so the pay page is built from the intent
        // startPayPage sent.
        return Robolectric.buildActivity(TMAInOne.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    @Test
    public void olderPaytmGetsTheBillAndItsResultReachesTheGame() {
        GameActivity game = startGame();
        installPaytm("8.5.9");
        TMAInOne page = openPayPage(game, ORDER, 0);
        IntentForResult paytm = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("net.one97.paytm.AJRJarvisSplash", paytm.intent.getComponent().getClassName());
        Bundle bill = paytm.intent.getBundleExtra("bill");
        assertEquals("ORD-9", bill.getString("orderid"));
        assertEquals("MID-1", bill.getString("mid"));
        assertEquals("TT-5", bill.getString("txnToken"));
        assertEquals(49.0, bill.getDouble("nativeSdkForMerchantAmount"), 0);

        // Success needs RESULT_OK, an empty merchant message and a response with STATUS
        // TXN_SUCCESS; the page then finishes.
        shadowOf(page).receiveResult(paytm.intent, Activity.RESULT_OK,
                new Intent().putExtra("nativeSdkForMerchantMessage", "").putExtra("response", "{\"STATUS\":\"TXN_SUCCESS\"}"));
        assertEquals("MultiPlatform.getInstance().paymentRsp('true','success')", lastLineToGame());
        assertTrue(page.isFinishing());

        // A merchant message, an empty intent and no data at all each count as failure under
        // RESULT_CANCELED.
        Intent[] failures = {new Intent().putExtra("nativeSdkForMerchantMessage", "Transaction failed"), new Intent(), null};
        for (Intent failure : failures) {
            page = openPayPage(game, ORDER, 0);
            // Cleared so that the last line checked belongs to this round.
            linesToGame().clear();
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, failure);
            assertEquals("MultiPlatform.getInstance().paymentRsp('false','null')", lastLineToGame());
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void paytmVersionPicksTheIntent() {
        GameActivity game = startGame();
        // 8.10.0 picks the newer activity just as 8.6.0 does, so the parts are compared as
        // numbers, not as text; the two-part 8.6 gets the older splash.
        String[][] cases = {{"8.6.0", "AJRRechargePaymentActivity"}, {"8.10.0", "AJRRechargePaymentActivity"},
                {"8.6", "AJRJarvisSplash"}};
        for (String[] c : cases) {
            // Installing under the same package name replaces the earlier version.
            installPaytm(c[0]);
            assertEquals(c[0], GameActivity.getPaytmVersion());
            Intent paytm = shadowOf(openPayPage(game, ORDER, 0)).getNextStartedActivityForResult().intent;
            assertEquals(c[0], "net.one97.paytm." + c[1], paytm.getComponent().getClassName());
            // The newer activity takes the order as separate string extras rather than as a bill
            // bundle.
            if (c[1].equals("AJRRechargePaymentActivity")) {
                assertEquals("ORD-9", paytm.getStringExtra("orderid"));
                assertEquals("TT-5", paytm.getStringExtra("txnToken"));
                assertEquals("MID-1", paytm.getStringExtra("mid"));
                assertEquals("49.00", paytm.getStringExtra("price"));
            }
        }
    }

    @Test
    public void withoutPaytmThePageOpensInTheWebView() {
        GameActivity game = startGame();
        openPayPage(game, ORDER, 0);
        Intent web = shadowOf(game).getNextStartedActivity();
        assertEquals(goWInterface.class.getName(), web.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(goWInterface.class, web).setup().get();
        // The WebView is the first child of the content frame that setContentView filled.
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertEquals("https://pay.example/checkout", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void bigFunPaymentReportsUnpaidUnlessThePayServiceSaidPaid() {
        GameActivity game = startGame();
        // usePaySDK 1 takes the BigFun route, which passes orderid on as orderId.
        TMAInOne page = openPayPage(game, "{\"orderid\":\"BF-3\"}", 1);
        IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("BF-3", pay.intent.getStringExtra("orderId"));
        shadowOf(page).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
        // Unpaid reports false even under RESULT_OK; only the prefix of the line is fixed.
        assertTrue(lastLineToGame(), lastLineToGame().startsWith("MultiPlatform.getInstance().paymentRsp('false','"));
        assertTrue(page.isFinishing());

        // The BigFunSDK instance is shared, so paid is reset in finally for the tests that follow.
        BigFunSDK.getInstance().setPaid(true);
        try {
            page = openPayPage(game, "{\"orderid\":\"BF-4\"}", 1);
            pay = shadowOf(page).getNextStartedActivityForResult();
            shadowOf(page).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
            assertEquals("MultiPlatform.getInstance().paymentRsp('true','success')", lastLineToGame());
        } finally {
            BigFunSDK.getInstance().setPaid(false);
        }
    }
}
