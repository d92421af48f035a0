/*
 * Runs the image share for a url and content behind a storage permission check. getInstance
 * returns one shared object, and setActivity must be called on it before anything else.
 * startcItyPemmit saves the url and content, then either shares at once or requests permission.
 * When it requests permission, the activity's permission result must reach permitRequest, which
 * shares with the saved values if access was granted.
 */
package com.telmelio.hlrummy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.telmelio.hlrummy.main.pictureOfWahts;

public class permitResult{
    private static final int REQUEST_STORAGE_PERMISSION = 100;

    private String mUrl;
    private String mContent;

    /**
     * Static, so every instance uses the activity that was set last.
     */
    private static Activity pactivity;



    private static String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static permitResult instance;

    public static permitResult getInstance() {
        if(instance == null) {
            synchronized (permitResult.class) {
                if (instance == null) {
                    instance = new permitResult();
                }
            }
        }
        return instance;
    }
    public permitResult() {
        mUrl = "";
        mContent = "";
    }

    public void permitRequest(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 100 is handled, and only the first result, which belongs to the
            // read permission, is checked; a denial does nothing.
            case REQUEST_STORAGE_PERMISSION: {
                if (grantResults.length > 0  &&grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意權限
                    pictureOfWahts picWhatS = new pictureOfWahts(pactivity, mUrl,
                            "cityofr", mContent);
                    picWhatS.ShaIconWhats();
                }
                break;
            }
        }
    }

    public void setActivity(Activity pActivity) {
        pactivity = pActivity;
    }

    public void startcItyPemmit(String url, String content) {
        mUrl = url;
        mContent = content;
        // On API 21 and below no permission check is made and sharing starts at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            //判斷是否已經取得該權限
            if (ActivityCompat.checkSelfPermission(pactivity,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Only the write permission is checked, but both are requested; the share then
                // waits for permitRequest, which uses the saved url and content.
                ActivityCompat.requestPermissions(pactivity, STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSION);
            } else {
                pictureOfWahts picWhatS = new pictureOfWahts(pactivity, mUrl, "cityofr",
                        mContent);
                picWhatS.ShaIconWhats();
            }
        } else {
            pictureOfWahts picWhatS = new pictureOfWahts(pactivity, mUrl, "cityofr", mContent);
            picWhatS.ShaIconWhats();
        }
    }
}
