/*
 * Collects device details for the game: Android version, model, Android ID and the Google
 * advertising ID. getInfo must run first, because it stores the activity that getIDOfAn reads. It
 * also starts a one-off worker thread that binds to the Play services advertising ID service,
 * reads the ID over a raw binder call and saves it in idadv. Until that thread finishes, or if it
 * fails, getAIDOfAn returns the empty string.
 */
package com.telmelio.hlrummy.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class AppUInfo {
    /**
     * Set by getInfo; getIDOfAn throws a NullPointerException if it is called before that.
     */
    public static Activity activity;
    public static String idadv = "";
    //获取Android 版本
    public static String getVerOfAn() {
        return "Android:"+Build.VERSION.RELEASE;
    }
    //获取Android 手机型号
    public static String getModelOfAn() {
        return Build.MODEL;
    }
    //获取Android ID
    public static String getIDOfAn() {
        return Settings.Secure.getString(activity.getContentResolver(),Settings.Secure.ANDROID_ID);
    }
    //获取GAID
    public static String getAidInGG(Context ctx) throws PackageManager.NameNotFoundException, RemoteException,
            InterruptedException {
        // The lookup blocks while it waits for the service, so on the main thread it returns a
        // marker string instead of an ID.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return "can't in main thread";
        }

        PackageManager pm = ctx.getPackageManager();

        // Throws if the Play Store is not installed on the device.
        pm.getPackageInfo("com.android.vending", 0);

        AdvServiceConnection connection = new AdvServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // When bindService returns false the service could not be bound, and the empty string is
        // returned without waiting.
        if (ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // takeBinder blocks until onServiceConnected delivers the binder; the finally
                // block unbinds whether the transaction succeeds or throws.
                AdvIdProxy proxy = new AdvIdProxy(connection.takeBinder());
                return proxy.getId();
            } finally {
                ctx.unbindService(connection);
            }
        }
        return "";
    }

    private final static class AdvServiceConnection implements ServiceConnection {
        boolean bound = false;
        /**
         * Has a capacity of one and carries the single binder from the connection callback, which
         * runs on the main thread, to the worker thread waiting in takeBinder.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException localInterruptedException) {
            }
        }

        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Single use: a second call throws IllegalStateException instead of waiting on a queue
         * that will not be filled again.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.bound) {
                throw new IllegalStateException();
            }
            this.bound = true;
            return binderQueue.take();
        }
    }

    private final static class AdvIdProxy implements IInterface {
        private IBinder binder;

        public AdvIdProxy(IBinder binder) {
            this.binder = binder;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // The interface token must match the name the service checks, and readException
                // rethrows any error the service wrote ahead of the string result.
                this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }
    }

    public static void getInfo(Activity pactivity) {
        activity = pactivity;
        ExecutorService es = Executors.newSingleThreadExecutor();
        es.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    idadv = getAidInGG(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // shutdown lets the queued lookup finish and then lets the thread end, so no executor is
        // left running.
        es.shutdown();
    }
    public static String getAIDOfAn() {
        return idadv;
    }
}
