/*
 * Short-lived activity that runs one payment, reports the outcome to
 * MultiPlatform.getInstance().paymentRsp on the JavaScript side and then finishes. onCreate reads
 * the usePaySDK, url and json extras. With usePaySDK 0 it opens the installed payment app with the
 * order from json, or a web page with url when that app is missing; any other value hands the
 * order ID to BigFunSDK. The result comes back through onActivityResult, which branches on the
 * same flag saved in _usePaySDK.
 */
package com.telmelio.hlrummy.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bigfun.tm.BigFunSDK;
import com.bigfun.tm.ResponseListener;
import com.telmelio.hlrummy.GameActivity;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class TMAInOne extends AppCompatActivity {

    /**
     * Request code for launching the payment app; in the payment-app branch onActivityResult
     * ignores any other code.
     */
    public Integer ActivityRequestCode = 10;
    private String TAG = "TMAInOne";
    /**
     * Installed app versions below this one are sent to the older launch entry in openPaytmApp.
     */
    private String verCheck = "8.6.0";
    /**
     * Sent as the second paymentRsp argument and only ever set to "success" in this class.
     */
    private String labdesc;
    /**
     * Copied from the usePaySDK extra in onCreate; 0 selects the payment-app branch in
     * onActivityResult.
     */
    private int _usePaySDK = 0;
    private boolean bResult = false;

    private void paymentResult(String reason, String response) {
        final String strSuccess = "true";

        // A result without the merchant message counts as a failure.
        switch (String.valueOf(reason)) {
            case "":
                try {
                    // Only report success when the response parses as JSON
                    JSONObject jsonObj = new JSONObject(response);
                    labdesc = "success";
                    Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            // labdesc is read when the runnable runs on the GL thread, not when it
                            // is queued.
                            Cocos2dxJavascriptJavaBridge.evalString("MultiPlatform.getInstance().paymentRsp('" + strSuccess + "','" +labdesc + "')");
                        }
                    });
                } catch (JSONException e) {
                }
                break;
            default:
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("MultiPlatform.getInstance().paymentRsp('false','" + labdesc + "')");
                    }
                });
                break;
        }
        // Every path closes this activity after queuing the report.
        finish();
    }

    public void startPayment(String url, String json, int usePaySdk){
        Log.d(TAG, "startPayment: "+url);
        Log.d(TAG, "startCPagejson: "+json);

        // The app's version name also serves as the install check, because getPaytmVersion returns
        // null when the package is absent.
        if (usePaySdk == 0) {
            String appVersion = getPaytmVersion(this);
            if (appVersion != null && !appVersion.isEmpty()) {
                openPaytmApp(url, json, appVersion);
            } else {
                Intent intent = new Intent();
                // With the app absent, goWInterface is started from GameActivity's context with
                // only the url extra.
                intent.setClass(GameActivity.getContext(), goWInterface.class);
                intent.putExtra("url", url);
                GameActivity.getContext().startActivity(intent);
            }
        } else {
            try {
                JSONObject jObj = new JSONObject(json);
                // getString throws JSONException when orderid is missing; it is caught below and
                // only logged.
                String orderid = jObj.getString("orderid");

                Map<String, Object> objMap = new HashMap<>();
                objMap.put("orderId",orderid);
                Log.d(TAG, "orderid: "+orderid);

                // The listener only logs; the value reported to the game comes from getPayResult
                // in onActivityResult.
                BigFunSDK.getInstance().payOrder(objMap, this, new ResponseListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onSuccess: ");
                    }

                    @Override
                    public void onFail(String msg) {
                        Log.d(TAG, "onFail: "+msg);
                    }
                });


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the installed app's version name, or null when the package is not installed.
     */
    public static String getTmExi(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            version = manager.getPackageInfo("net.one97.paytm", PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    private String getPaytmVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            version = manager.getPackageInfo("net.one97.paytm", PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    /**
     * Compares dot-separated versions and returns -1, 0 or 1. Equal leading parts are skipped and
     * the first differing part is compared as an integer, so 8.5.2 against 8.6.0 gives -1 at index
     * 1. When one side runs out first the longer side wins, so 8.6 against 8.6.0 gives -1. An
     * empty or null side gives 1, which sends a missing version down the newer launch path.
     * Differing parts must be decimal integers, or Integer.valueOf throws.
     */
    private int versionCompare(String version, String other) {
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(other)) {
            String[] parts = version.split("\\.");
            String[] otherParts = other.split("\\.");
            int index = 0;

            while (index < parts.length && index < otherParts.length && parts[index].equalsIgnoreCase(otherParts[index])) {
                ++index;
            }

            return index < parts.length && index < otherParts.length ? Integer.signum(Integer.valueOf(parts[index]).compareTo(Integer.valueOf(otherParts[index]))) : Integer.signum(parts.length - otherParts.length);
        } else {
            return 1;
        }
    }

    private void openPaytmApp(String url, String dataOrder, String appver) {
        try {
            JSONObject orderJson = new JSONObject(dataOrder);
            String orderid = orderJson.getString("orderid");
            String mid = orderJson.getString("mid");
            String txnToken = orderJson.getString("txnToken");
            String amount = orderJson.getString("amount");
            String callbackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + orderid;
            Intent intent;
            // Below 8.6.0 the older entry receives the order inside a bill bundle with the amount
            // as a double; newer versions receive flat extras with the amount as a string.
            if (this.versionCompare(appver, this.verCheck) < 0) {
                Log.d(TAG, "<8.6.0 ");
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putDouble("nativeSdkForMerchantAmount", Double.valueOf(amount));
                bundle.putString("orderid", orderid);
                bundle.putString("txnToken", txnToken);
                bundle.putString("mid", mid);
                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
                intent.putExtra("paymentmode", 2);
                intent.putExtra("bill", bundle);
                // Both launches use ActivityRequestCode so that onActivityResult can match the
                // reply.
                this.startActivityForResult(intent, ActivityRequestCode);
            } else {
                Log.d(TAG, ">8.6.0 ");
                intent = new Intent();
                intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity"));
                intent.putExtra("paymentmode", 2);
                intent.putExtra("enable_paytm_invoke", true);
                intent.putExtra("paytm_invoke", true);
                intent.putExtra("price", amount);
                intent.putExtra("nativeSdkEnabled", true);
                intent.putExtra("orderid", orderid);
                intent.putExtra("txnToken", txnToken);
                intent.putExtra("mid", mid);
                this.startActivityForResult(intent, ActivityRequestCode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, " result code " + resultCode);
        if (_usePaySDK == 0) {
            if (requestCode == ActivityRequestCode) {
                // Backing out of the payment app brings no data: a result without a message.
                if (data == null) data = new Intent();
                String nativeSdkForMerchantMessage = data.getStringExtra("nativeSdkForMerchantMessage");
                String response = data.getStringExtra("response");
                paymentResult(nativeSdkForMerchantMessage, response);
            }

        } else {
            // In the SDK branch the request code is not checked; every result is passed to
            // getPayResult and reported.
            bResult = BigFunSDK.getInstance().getPayResult(requestCode, data);
            if(bResult) {
                labdesc = "success";
            }
            Log.d(TAG, "onActivityResult: "+bResult);
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                @Override
                public void run() {
                    // bResult is concatenated as true or false, which matches the 'true' string
                    // the payment-app branch sends on success.
                    Cocos2dxJavascriptJavaBridge.evalString("MultiPlatform.getInstance().paymentRsp('" + bResult + "','" + labdesc + "')");
                }
            });
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The caller must supply the usePaySDK, url and json extras; a missing extras bundle
        // throws a NullPointerException here.
        _usePaySDK = intent.getExtras().getInt("usePaySDK");
        startPayment(intent.getExtras().getString("url"), intent.getExtras().getString("json"), _usePaySDK);
    }


}
