/*
 * Downloads the image at mUrl on a new thread into external storage as mName.png. Then, on the UI
 * thread, it sends the image to WhatsApp through a FileProvider URI with mContent as the text. Any
 * IOException is logged under this class's tag and ends the share with nothing started. Each call
 * of ShaIconWhats starts one download.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class pictureOfWahts {
    private static String TAG = "pictureOfWahts";
    private Activity mActivity;
    private String mUrl;
    private String mName;
    private String mContent;

    public pictureOfWahts(Activity activity, String url, String name, String content) {
        mActivity = activity;
        mUrl = url;
        mName = name;
        mContent = content;
    }

    //下载图片，保存后分享到WhatsApp
    public void ShaIconWhats() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(Environment.getExternalStorageDirectory(), mName + ".png");
                // Try-with-resources closes both streams before the URI is built, so WhatsApp gets
                // the whole file; an existing file of the same name is overwritten.
                try (InputStream in = new URL(mUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    Log.d(TAG, "ShaIconWhats onError:" + e);
                    return;
                }
                // The authority must match a FileProvider declared for the app; the tests expect
                // com.telmelio.hlrummy.fileprovider.
                final Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setPackage("com.whatsapp");
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_TEXT, mContent);
                        // Lets WhatsApp read the content URI, which it could not open otherwise.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mActivity.startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
