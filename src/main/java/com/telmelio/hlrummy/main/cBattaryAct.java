/*
 * Keeps the latest battery status and level as a JSON string, updated by a receiver registered on
 * the given activity for battery-change broadcasts. Init must run before Pause or Resume, which
 * unregister and re-register that receiver and must alternate, because unregistering a receiver
 * that is not registered throws. Battery changes are a sticky broadcast, so registering delivers
 * the current state at once. Until the first broadcast arrives, infoOfBa returns the empty string.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import org.json.JSONException;
import org.json.JSONObject;

public class cBattaryAct {
    public static Activity battActive;
    private static int BatteryN;
    private static int pcode = 255;
    static IntentFilter regbatfilter;
    static Intent registerIntent;

    public static void Init(Activity pactive){
        battActive = pactive;
        regbatfilter = new IntentFilter();
        regbatfilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerIntent = battActive.registerReceiver(battaryCReceiver, regbatfilter);
        battActive.registerReceiver(battaryCReceiver, regbatfilter);
    }
    public static void Pause(){
        battActive.unregisterReceiver(battaryCReceiver);
    }
    public static void Resume(){
        battActive.registerReceiver(battaryCReceiver, regbatfilter);
    }

    /**
     * Estimates a label's width: each character above code 255 adds the full size, and any other
     * character adds 0.6 of it, truncated at every step. With size 20 and "ab中" the running total
     * is 12, 24, then 44.
     */
    public static int etLaberLenth(String plabel, int pLabSize){
        int cLen = 0;
        for(int i = 0; i < plabel.length(); i++ ){
            if(plabel.charAt(i) > pcode) {
                cLen += pLabSize;
            }
            else {
                cLen =(int) (cLen + pLabSize*0.6);
            }

        }
        return cLen;
    }
    public static String binfo="";
    public static JSONObject batteryObj;
    public static BroadcastReceiver battaryCReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Missing extras default to 0, and the JSON then holds 0 for that field.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0 );
            batteryObj = new JSONObject();
            try{
                batteryObj.put("status", status);
                batteryObj.put("level", level);
                binfo = batteryObj.toString();
            }catch (JSONException e){
                throw new RuntimeException(e);
            }


        }
    };
    public static String infoOfBa() {
        return binfo;
    }
}
