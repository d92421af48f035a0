/*
 * Stand-in for Facebook's login manager (see com.facebook.e): starts the sign-in screen for a
 * result and turns its answer into the current access token; signInAnswer plays that screen's answer.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.a_2;
import com.facebook.e;
import com.facebook.g;
import com.facebook.i;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public class n {
    public static final int SIGN_IN_REQUEST = 0xF1;
    private static n instance;

    public static n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    public void a(e callbackManager, final g<p> callback) {
        callbackManager.a(SIGN_IN_REQUEST, new e.b() {
            @Override
            public void a(int resultCode, Intent data) {
                String token = data == null ? null : data.getStringExtra("access_token");
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.a();
                } else if (resultCode != Activity.RESULT_OK || token == null) {
                    callback.a(new i("sign-in failed: result " + resultCode));
                } else {
                    try {
                        a_2 accessToken = new a_2(token, new JSONObject(data.getStringExtra("profile")));
                        a_2.a(accessToken);
                        callback.a(new p(accessToken));
                    } catch (JSONException e) {
                        callback.a(new i(e.toString()));
                    }
                }
            }
        });
    }

    public void a(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.login.SIGN_IN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, SIGN_IN_REQUEST);
    }

    /** Host side: the sign-in screen's answer for a user who signed in. */
    public static Intent signInAnswer(String token, JSONObject profile) {
        return new Intent().putExtra("access_token", token).putExtra("profile", profile.toString());
    }
}
