/*
 * Opens a given URI with ACTION_VIEW from the activity stored by init, which must run first;
 * cusNum must be a full URI.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class goWhatsApp {
    public static Activity pactivity;
    public static void init(Activity mactivity) {
        pactivity = mactivity;
    }
    public static void goWhatsCustom(String cusNum) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cusNum));
        pactivity.startActivity(intent);
    }


}
