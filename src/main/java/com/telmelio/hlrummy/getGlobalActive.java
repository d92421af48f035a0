/*
 * Keeps the game's activity and a few strings in static fields so other classes can reach them,
 * and hands that activity to every helper in one pass. setGApp must run before updateConst,
 * because each helper stores whatever activity it is given, and a null here would be copied into
 * all of them.
 */
package com.telmelio.hlrummy;

import android.app.Activity;

import com.telmelio.hlrummy.main.AppUInfo;
import com.telmelio.hlrummy.main.FBLogon;
import com.telmelio.hlrummy.main.cBattaryAct;
import com.telmelio.hlrummy.main.cWifiAct;
import com.telmelio.hlrummy.main.goWhatsApp;
import com.telmelio.hlrummy.main.zdeskCus;

public class getGlobalActive {
    private static Activity gActivity;
    private static String adToken = "YOUR_AD_TOKEN";
    private static String bfkey = "";
    private static String chaName = "CQSEXXWQ";

    public static Activity getActive() {
        return gActivity;
    }
    public static void setGApp(Activity pActivity) {
        gActivity = pActivity;
    }
    public static String getAdToken() {
        return adToken;
    }
    public static String getBFKey() {
        return bfkey;
    }
    public static void setBFKey(String key) {
        bfkey = key;
    }

    public static String getCityName() { return chaName; }

    //全局需要初始化的常量
    public static void updateConst() {
        FBLogon.registerBack(gActivity);
        goWhatsApp.init(gActivity);
        cBattaryAct.Init(gActivity);
        cWifiAct.Init(gActivity);
        // Returns at once; the advertising ID is filled in later on a worker thread.
        AppUInfo.getInfo(gActivity);
        permitResult.getInstance().setActivity(gActivity);
        zdeskCus.initZD(gActivity);
    }

}
