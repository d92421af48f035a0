/*
 * Stand-in for Facebook's share dialog (see com.facebook.e): shows a link content in the share
 * screen for a result and reports that result through its callback.
 */
package com.facebook.share.c;

import android.app.Activity;
import android.content.Intent;

import com.facebook.e;
import com.facebook.g;
import com.facebook.i;
import com.facebook.share.b.f;

public class a_2 {
    public static final int SHARE_REQUEST = 0xF2;

    public enum c { AUTOMATIC }

    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public static boolean a(Class<?> contentType) {
        return contentType == f.class;
    }

    public void a(e callbackManager, final g<com.facebook.share.a_2.a_3> callback) {
        callbackManager.a(SHARE_REQUEST, new e.b() {
            @Override
            public void a(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.a(new com.facebook.share.a_2.a_3());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.a();
                } else {
                    callback.a(new i("share failed: result " + resultCode));
                }
            }
        });
    }

    public void a(f content, c mode) {
        Intent intent = new Intent("com.facebook.share.SHARE");
        intent.putExtra("link", content.contentUrl.toString());
        intent.putExtra("hashtag", content.hashtag.hashtag);
        activity.startActivityForResult(intent, SHARE_REQUEST);
    }
}
