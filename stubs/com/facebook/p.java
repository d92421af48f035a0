/* Stand-in for Facebook's profile request (see e): answers with the asked fields of the token's profile. */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class p {
    public interface c {
        void a(JSONObject jsonObject, s response);
    }

    private final a_2 token;
    private final c callback;
    private Bundle parameters = new Bundle();

    private p(a_2 token, c callback) {
        this.token = token;
        this.callback = callback;
    }

    public static p a(a_2 token, c callback) {
        return new p(token, callback);
    }

    public void a(Bundle parameters) {
        this.parameters = parameters;
    }

    public void j() {
        JSONObject answer = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "").split(",")) {
                if (token.profile.has(field)) {
                    answer.put(field, token.profile.get(field));
                }
            }
        } catch (JSONException e) {
            throw new i(e.toString());
        }
        callback.a(answer, new s());
    }
}
