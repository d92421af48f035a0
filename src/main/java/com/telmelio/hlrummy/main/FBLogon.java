package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.e;
import com.facebook.g;
import com.facebook.i;
import com.facebook.login.n;
import com.facebook.p;
import com.facebook.s;
import com.facebook.share.b.f;
import com.facebook.share.c.a_2;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FBLogon {

    //注册FB
    public static Activity pActivity;
    public static e logonCallBack;
    static e callbackShareManager;
    static a_2 shareDialog;
    public static String token_rmq = "";
    public static JSONObject fbinfo;
    public static String TAG = "FBLogon";
    public static void registerBack(Activity pAct) {
        //上下文
        pActivity = pAct;
        //创建回调
        logonCallBack = e.a_2.a();
        //注册
        n.a().a(logonCallBack, new g<com.facebook.login.p>() {

            @Override
            public void a(com.facebook.login.p loginResult) {
                Log.d(TAG, "Logon Success");
                backResult();
            }

            @Override
            public void a() {
                Log.d(TAG, "Logon onCancel");
            }

            @Override
            public void a(i exception) {
                Log.d(TAG, "Logon onError:" + exception.toString());
            }
        });
        registerShareBack();
    }

    public static void registerShareBack() {
        callbackShareManager = e.a_2.a();
        shareDialog = new a_2(pActivity);
        shareDialog.a(callbackShareManager, new g<com.facebook.share.a_2.a_3>() {
            @Override
            public void a(com.facebook.share.a_2.a_3 result) {
                Log.d(TAG, "shareSuccess");
            }

            @Override
            public void a() {
                Log.d(TAG, "sharecancel");
            }

            @Override
            public void a(i error) {
                Log.d(TAG, "shareonError:" + error);
            }
        });
    }

    //开始登录FB
    public static void startLogonFB() {
        n.a().a(pActivity, Arrays.asList("public_profile","email"));
    }
    //登录结果回传
    static void backResult() {
        //请求登录数据
        p dataRequest = p.a(com.facebook.a_2.a(), new p.c(){

            @Override
            public void a(JSONObject jsonObject, s response) {
                if(jsonObject != null) {
                    try {
                        String token = com.facebook.a_2.a().d();
                        jsonObject.put("token",token);
                        JSONObject profile_pic_data = jsonObject.optJSONObject("picture");
                        if(profile_pic_data != null) {
                            JSONObject data = profile_pic_data.optJSONObject("data");
                            if(data != null) {
                                jsonObject.put("headimgurl", data.getString("url"));
                            }
                            jsonObject.remove("picture");
                        }
                        jsonObject.put("sex",1);
                        jsonObject.put("token",token);
                        fbinfo = jsonObject;
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("MultiPlatform.getInstance().FacebookLoginRsp('"+toJsStringLiteral(fbinfo.toString())+"')");
                            }
                        });
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,link,gender,email,picture");
        dataRequest.a(bundle);
        dataRequest.j();
    }

    private static String toJsStringLiteral(String text) {
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }

    static void ShareCityContent(String image_url, String content) {
        if(a_2.a(f.class)) {
            f linkContent = new f.a_2()
                    .a(Uri.parse(image_url))
                    .a(new com.facebook.share.b.e.a_2().a(content).a()).a();

            shareDialog.a(linkContent, a_2.c.AUTOMATIC);
        }


    }

    public static void toLogonResult(int requestCode, int resultCode, Intent data) {
        logonCallBack.a(requestCode, resultCode, data);
    }

    public static void toShareResult(int requestCode, int resultCode, Intent data) {
        callbackShareManager.a(requestCode, resultCode, data);
    }
}
