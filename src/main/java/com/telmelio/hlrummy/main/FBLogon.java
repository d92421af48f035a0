/*
 * Handles Facebook login and link sharing for the game and passes the login profile to the
 * JavaScript side. registerBack must run first: it stores the activity and creates the login and
 * share callback managers that startLogonFB, ShareCityContent and the two result methods rely on.
 * The SDK reports login and share outcomes only after the activity's results are forwarded through
 * toLogonResult and toShareResult. A successful login starts a Graph "me" request. Its JSON reply
 * is reshaped, saved in fbinfo and sent to MultiPlatform.getInstance().FacebookLoginRsp on the GL
 * thread.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FBLogon {

    //注册FB
    public static Activity pActivity;
    /**
     * Created in registerBack; toLogonResult throws a NullPointerException if it runs before that.
     */
    public static CallbackManager logonCallBack;
    static CallbackManager callbackShareManager;
    static ShareDialog shareDialog;
    public static String token_rmq = "";
    /**
     * Holds the last profile sent to the game and is replaced on every successful Graph reply.
     */
    public static JSONObject fbinfo;
    public static String TAG = "FBLogon";
    public static void registerBack(Activity pAct) {
        //上下文
        pActivity = pAct;
        //创建回调
        logonCallBack = CallbackManager.Factory.create();
        //注册
        LoginManager.getInstance().registerCallback(logonCallBack, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(TAG, "Logon Success");
                // Cancel and error only log, so the game is told only about successful logins.
                backResult();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "Logon onCancel");
            }

            @Override
            public void onError(FacebookException exception) {
                Log.d(TAG, "Logon onError:" + exception.toString());
            }
        });
        registerShareBack();
    }

    public static void registerShareBack() {
        callbackShareManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(pActivity);
        shareDialog.registerCallback(callbackShareManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d(TAG, "shareSuccess");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "sharecancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d(TAG, "shareonError:" + error);
            }
        });
    }

    //开始登录FB
    public static void startLogonFB() {
        // Asks only for the public profile and email; the outcome arrives through logonCallBack
        // once the activity result is forwarded.
        LoginManager.getInstance().logInWithReadPermissions(pActivity, Arrays.asList("public_profile","email"));
    }
    //登录结果回传
    static void backResult() {
        //请求登录数据
        GraphRequest dataRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback(){

            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                // A null object means the Graph request returned no data, and then nothing is sent
                // to the game.
                if(jsonObject != null) {
                    try {
                        String token = AccessToken.getCurrentAccessToken().getToken();
                        jsonObject.put("token",token);
                        // Flattens picture.data.url into a top-level headimgurl and drops the
                        // nested picture object, so {"picture":{"data":{"url":"u"}}} becomes
                        // {"headimgurl":"u"}.
                        JSONObject profile_pic_data = jsonObject.optJSONObject("picture");
                        if(profile_pic_data != null) {
                            JSONObject data = profile_pic_data.optJSONObject("data");
                            if(data != null) {
                                jsonObject.put("headimgurl", data.getString("url"));
                            }
                            jsonObject.remove("picture");
                        }
                        // sex is always set to 1, whatever the gender field holds.
                        jsonObject.put("sex",1);
                        jsonObject.put("token",token);
                        fbinfo = jsonObject;
                        // The bridge call is queued onto the Cocos GL thread instead of running on
                        // the callback's thread.
                        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("MultiPlatform.getInstance().FacebookLoginRsp('"+toJsStringLiteral(fbinfo.toString())+"')");
                            }
                        });
                    } catch (JSONException e) {
                        // A JSON error becomes an unchecked exception thrown from inside the SDK
                        // callback.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        Bundle bundle = new Bundle();
        // These fields decide which keys arrive in the reply that onCompleted reshapes; picture is
        // the one it flattens.
        bundle.putString("fields", "id,name,link,gender,email,picture");
        dataRequest.setParameters(bundle);
        dataRequest.executeAsync();
    }

    /**
     * Escapes the JSON text so that it can sit inside the single-quoted JavaScript literal built
     * in backResult. Backslash, single quote, CR, LF and the two line and paragraph separators
     * would otherwise end or break the literal, so it's becomes it\'s. Double quotes are left as
     * they are, because they cannot end a single-quoted literal.
     */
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
        if(ShareDialog.canShow(ShareLinkContent.class)) {
            // image_url becomes the shared link and content becomes the hashtag; when the dialog
            // cannot show link content the call does nothing and no callback fires.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(image_url))
                    .setShareHashtag(new ShareHashtag.Builder().setHashtag(content).build()).build();

            shareDialog.show(linkContent, ShareDialog.Mode.AUTOMATIC);
        }


    }

    public static void toLogonResult(int requestCode, int resultCode, Intent data) {
        logonCallBack.onActivityResult(requestCode, resultCode, data);
    }

    public static void toShareResult(int requestCode, int resultCode, Intent data) {
        callbackShareManager.onActivityResult(requestCode, resultCode, data);
    }
}
