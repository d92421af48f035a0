/* Stand-in for Facebook's access token (see e): the signed-in user's token and profile. */
package com.facebook;

import org.json.JSONObject;

public class a_2 {
    private static a_2 current;
    private final String token;
    final JSONObject profile;

    public a_2(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    public static a_2 a() {
        return current;
    }

    public static void a(a_2 accessToken) {
        current = accessToken;
    }

    public String d() {
        return token;
    }
}
