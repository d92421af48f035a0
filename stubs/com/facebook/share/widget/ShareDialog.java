/*
 * Stand-in for Facebook's share dialog (see com.facebook.CallbackManager): shows a link content in
 * the share screen for a result and reports that result through its callback.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final int SHARE_REQUEST = 0xF2;

    public enum Mode { AUTOMATIC }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only link content gives true; Facebook's also checks other content types, such as photos.
     */
    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(SHARE_REQUEST, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("share failed: result " + resultCode));
                }
            }
        });
    }

    public void show(ShareLinkContent content, Mode mode) {
        Intent intent = new Intent("com.facebook.share.SHARE");
        intent.putExtra("link", content.contentUrl.toString());
        intent.putExtra("hashtag", content.hashtag.hashtag);
        // The mode is ignored here; Facebook's picks a native, web or feed dialog by it.
        activity.startActivityForResult(intent, SHARE_REQUEST);
    }
}
