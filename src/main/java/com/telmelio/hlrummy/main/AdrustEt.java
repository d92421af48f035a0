/*
 * Sends tracking events to the Adjust SDK, either a plain event by its token or a revenue event
 * with an amount, a currency and an optional order ID. init only stores the activity, and the
 * tracking methods never read it.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public class AdrustEt {
    private static Activity act;
    private static String TAG="AdrustEt";

    public static void init(Activity pActivity) {
        act =pActivity;
    }

    public static void AdrustEt(String eventId, final String sendJson) {
        Log.d(TAG, "traEventeventId: "+eventId);

        AdjustEvent adjustEvent = new AdjustEvent(eventId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * orderId must not be null, since isEmpty is called on it; an empty string sends the revenue
     * without an order ID.
     */
    public static void traEventDetail(String eventId, double price,String currency,String orderId)
    {
        AdjustEvent adjustEvent = new AdjustEvent(eventId);
        adjustEvent.setRevenue(price,currency);
        if(!orderId.isEmpty()) {
            adjustEvent.setOrderId(orderId);
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * setRevenue takes a double, so the int amount is widened and never carries a fraction.
     */
    public static void addAdjRevenue(String eventId, int amount, String currency) {
        Log.d(TAG, "eventId: " +eventId+ " amount:"+amount+" currency:"+currency);
        AdjustEvent adjRe = new AdjustEvent(eventId);
        adjRe.setRevenue(amount, currency);
        Adjust.trackEvent(adjRe);
    }
}
