/* Stand-in for Facebook's profile request (see CallbackManager): answers with the asked fields of the token's profile. */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject jsonObject, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Runs at once on the calling thread and reads the token's profile; Facebook's sends a network
     * request and calls back later.
     */
    public void executeAsync() {
        JSONObject answer = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "").split(",")) {
                if (token.profile.has(field)) {
                    answer.put(field, token.profile.get(field));
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        callback.onCompleted(answer, new GraphResponse());
    }
}
