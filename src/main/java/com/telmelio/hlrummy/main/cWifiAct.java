/*
 * Tracks Wi-Fi signal strength. Init registers a receiver on the given activity for Wi-Fi state
 * and signal changes, and each broadcast stores the current RSSI read from WifiManager. infoOfWifi
 * returns 0 until the first broadcast arrives. Pause and Resume unregister and re-register the
 * receiver and need Init first.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class cWifiAct {
    public static Activity inswifirmq;
    static IntentFilter wFilterC;
    static int cwLevel;
    public static void Init(Activity pactivity){
         inswifirmq = pactivity;
        wFilterC = new IntentFilter();
        wFilterC.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wFilterC.addAction(WifiManager.RSSI_CHANGED_ACTION);
        inswifirmq.registerReceiver(wifiCReceiver,wFilterC);

    }
    public static void Pause() {
        inswifirmq.unregisterReceiver(wifiCReceiver);
    }
    public static void Resume() {
        inswifirmq.registerReceiver(wifiCReceiver,wFilterC);
    }

    /**
     * Packs four parts into one int, one byte each, with major in the top byte and build in the
     * lowest; -1 leaves a part out. For example, (1, 2, 3, 4) gives 0x01020304. Parts outside
     * 0..255 spill into the neighbouring bytes through the XOR.
     */
    public static int VersionValue(int major, int minor, int patch, int build){
        int val =0;
        if(major != -1){
            val^=(major<<24);
        }
        if(minor != -1){
            val^=(minor<<16);
        }
        if(patch != -1){
            val^=(patch<<8);
        }
        if(build != -1){
            val^=(build);
        }
        return val;
    }
    private static BroadcastReceiver wifiCReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // RSSI is a negative dBm value, so taking its absolute value makes smaller stored
            // numbers mean a stronger signal; -55 is stored as 55.
            cwLevel = Math.abs(wifiInfo.getRssi());

        }
    };
    public static int infoOfWifi() {
        return cwLevel;
    }
}
