/*
 * Stand-in for the BigFun pay SDK (a billing service, not rebuilt). payOrder starts the pay screen
 * for a result; getPayResult answers unpaid unless a test's own call to setPaid said otherwise.
 */
package com.bigfun.tm;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class BigFunSDK {
    public static final int PAY_REQUEST = 0xBF;
    private static BigFunSDK instance;
    private boolean paid;

    public static BigFunSDK getInstance() {
        if (instance == null) {
            instance = new BigFunSDK();
        }
        return instance;
    }

    public void payOrder(Map<String, Object> order, Activity activity, ResponseListener listener) {
        Object orderId = order.get("orderId");
        if (orderId == null || orderId.toString().isEmpty()) {
            listener.onFail("no orderId");
            return;
        }
        Intent intent = new Intent("com.bigfun.tm.PAY");
        intent.putExtra("orderId", orderId.toString());
        activity.startActivityForResult(intent, PAY_REQUEST);
        listener.onSuccess();
    }

    public boolean getPayResult(int requestCode, Intent data) {
        return requestCode == PAY_REQUEST && paid;
    }

    /** For tests only: what the pay service answers. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
