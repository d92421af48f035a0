/*
 * Hosts a Cocos2d-x game on Android. On create it hands itself to getGlobalActive and refreshes
 * its constants. It then routes every activity result to both FBLogon handlers, permission answers
 * to permitResult, and pause and resume to the battery and Wi-Fi watchers. Its static methods,
 * marked in Chinese as called from JS, start TMAInOne for payment, pass a picture share to
 * permitResult and read the Paytm version.
 */
package com.telmelio.hlrummy;

import android.content.Intent;
import android.os.Bundle;

import com.telmelio.hlrummy.main.FBLogon;
import com.telmelio.hlrummy.main.TMAInOne;
import com.telmelio.hlrummy.main.cBattaryAct;
import com.telmelio.hlrummy.main.cWifiAct;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGlobalActive.setGApp(this);
        getGlobalActive.updateConst();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handlers see every result; the tests show that a share result does not reach the
        // game as a sign-in.
        FBLogon.toLogonResult(requestCode, resultCode, data);
        FBLogon.toShareResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permitResult.getInstance().permitRequest(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cBattaryAct.Pause();
        cWifiAct.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cBattaryAct.Resume();
        cWifiAct.Resume();
    }

    //JS调用：打开支付页
    public static void startPayPage(String url, String json, int usePaySDK) {
        Intent intent = new Intent(getContext(), TMAInOne.class);
        intent.putExtra("url", url);
        intent.putExtra("json", json);
        intent.putExtra("usePaySDK", usePaySDK);
        getContext().startActivity(intent);
    }

    //JS调用：分享图片到WhatsApp
    public static void shareCityPicture(String url, String content) {
        permitResult.getInstance().startcItyPemmit(url, content);
    }

    //JS调用：Paytm版本，未安装为null
    public static String getPaytmVersion() {
        return TMAInOne.getTmExi(getContext());
    }
}
