/*
 * Checks the start-up and device modules. The game start wires the activity into every module and
 * reaches Adjust, and WhatsApp links open. The battery and Wi-Fi receivers report broadcasts, and
 * the label width and version packing rules hold. Device info picks up its IDs, including an
 * advertising ID answered over a binder.
 */
package com.telmelio.hlrummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.provider.Settings;

import com.adjust.sdk.Adjust;
import com.telmelio.hlrummy.main.AppUInfo;
import com.telmelio.hlrummy.main.FBLogon;
import com.telmelio.hlrummy.main.cBattaryAct;
import com.telmelio.hlrummy.main.cWifiAct;
import com.telmelio.hlrummy.main.goWhatsApp;
import com.telmelio.hlrummy.main.staApplication;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

public class StartTest extends GameTest {

    @Test
    public void startSetsEveryModuleGoing() {
        GameActivity game = startGame();
        assertTrue(RuntimeEnvironment.getApplication() instanceof staApplication);
        assertSame(game, getGlobalActive.getActive());
        assertSame(game, Cocos2dxActivity.getContext());
        assertSame(game, FBLogon.pActivity);
        assertSame(game, goWhatsApp.pactivity);
        assertSame(game, AppUInfo.activity);
        // Resuming must have reached Adjust.onResume, which sets inFront.
        assertTrue("resume reached Adjust", Adjust.inFront);
        System.out.println("GameActivity resumed; lines to the game script: " + linesToGame());
    }

    @Test
    public void whatsAppLinkOpensTheUrl() {
        Activity game = startGame();
        goWhatsApp.goWhatsCustom("https://wa.me/911234567890");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://wa.me/911234567890"), intent.getData());
    }

    @Test
    public void batteryFollowsBroadcastsWhileResumed() {
        Activity game = startGame();
        sendBattery(game, BatteryManager.BATTERY_STATUS_CHARGING, 80);
        // Status 2 is BATTERY_STATUS_CHARGING; infoOfBa gives the last heard status and level as
        // JSON.
        assertEquals("{\"status\":2,\"level\":80}", cBattaryAct.infoOfBa());

        // cBattaryAct.Pause runs on pause, after which the 40% discharging broadcast goes unheard
        // and the last value stays.
        controller.pause();
        sendBattery(game, BatteryManager.BATTERY_STATUS_DISCHARGING, 40);
        assertEquals("paused: not heard", "{\"status\":2,\"level\":80}", cBattaryAct.infoOfBa());
    }

    private static void sendBattery(Context context, int status, int level) {
        context.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, level));
        // Broadcasts are delivered on the main looper, so it is idled before reading.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void labelLengthCountsWideCharactersWhole() {
        // With 20 as the second argument, each wide character counts 20 and each narrow one 12:
        // abc is 3 × 12 = 36, and a牌 is 12 + 20 = 32.
        assertEquals(0, cBattaryAct.etLaberLenth("", 20));
        assertEquals(36, cBattaryAct.etLaberLenth("abc", 20));
        assertEquals(40, cBattaryAct.etLaberLenth("牌局", 20));
        assertEquals(32, cBattaryAct.etLaberLenth("a牌", 20));
    }

    @Test
    public void wifiSignalIsReadAfterAStateBroadcast() {
        Activity game = startGame();
        WifiManager wifi = (WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // infoOfWifi reports the RSSI without its sign: −67 dBm gives 67.
        shadowOf(info).setRssi(-67);
        shadowOf(wifi).setConnectionInfo(info);
        game.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(67, cWifiAct.infoOfWifi());

        // The same WifiInfo object is changed, so the RSSI broadcast must make cWifiAct read it
        // again.
        shadowOf(info).setRssi(-80);
        game.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("signal change", 80, cWifiAct.infoOfWifi());
    }

    @Test
    public void versionValuePacksOnlyTheGivenParts() {
        // Each part fills one byte from high to low; a part of −1 leaves its byte zero, so 1, −1,
        // −1, 4 gives 0x01000004.
        assertEquals(0x01020304, cWifiAct.VersionValue(1, 2, 3, 4));
        assertEquals(0x01000004, cWifiAct.VersionValue(1, -1, -1, 4));
        assertEquals(0, cWifiAct.VersionValue(-1, -1, -1, -1));
    }

    @Test
    public void deviceInfoIncludesTheAdvertisingIdFromPlayServices() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        // The advertising ID lookup needs a Play Store package and a bindable ID service; the
        // binder below answers its call.
        shadowOf(app.getPackageManager()).installPackage(vending);
        Intent bind = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        // Checks the interface token the caller wrote, then replies with no
                        // exception and the ID string, the parcel shape an AIDL proxy reads.
                        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                        reply.writeNoException();
                        reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                        return true;
                    }
                });
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Cleared so the wait below ends only when this start has fetched the ID, not on one left
        // by an earlier test.
        AppUInfo.idadv = "";

        startGame();
        // The ID arrives off the main thread, hence the wait.
        waitFor(() -> !AppUInfo.getAIDOfAn().isEmpty());
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", AppUInfo.getAIDOfAn());
        assertEquals("9774d56d682e549c", AppUInfo.getIDOfAn());
        assertEquals("Android:" + Build.VERSION.RELEASE, AppUInfo.getVerOfAn());
        assertEquals(Build.MODEL, AppUInfo.getModelOfAn());
    }
}
