/*
 * Stand-in for Facebook's login manager (see com.facebook.CallbackManager): starts the sign-in
 * screen for a result and turns its answer into the current access token; signInAnswer plays that
 * screen's answer.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    public static final int SIGN_IN_REQUEST = 0xF1;
    private static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(SIGN_IN_REQUEST, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra("access_token");
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (resultCode != Activity.RESULT_OK || token == null) {
                    callback.onError(new FacebookException("sign-in failed: result " + resultCode));
                } else {
                    try {
                        AccessToken accessToken = new AccessToken(token, new JSONObject(data.getStringExtra("profile")));
                        AccessToken.setCurrentAccessToken(accessToken);
                        callback.onSuccess(new LoginResult(accessToken));
                    } catch (JSONException e) {
                        callback.onError(new FacebookException(e.toString()));
                    }
                }
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.login.SIGN_IN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        // Starts whatever answers this action; Facebook's opens its own sign-in screen.
        activity.startActivityForResult(intent, SIGN_IN_REQUEST);
    }

    /** Host side: the sign-in screen's answer for a user who signed in. */
    public static Intent signInAnswer(String token, JSONObject profile) {
        // Facebook's LoginManager has no such method; the host builds the sign-in screen's answer
        // with it.
        return new Intent().putExtra("access_token", token).putExtra("profile", profile.toString());
    }
}
