/*
 * Decides whether the device is rooted by running up to three checks in order inside crt(): the
 * native dt(), then JavaRootCheck.check(), then a query to IService over a bound connection.
 * init() stores the Context and binds IService; the ServiceConnection callbacks fill serviceBinder
 * and bServiceBound, and checkMGHByService() polls that flag until it flips. crt() needs init() to
 * have run first so mContext is set, and it always unbinds afterwards, so each crt() call starts
 * from an unbound state.
 */
package com.xx.rt_nativelib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.xx.runtime.IRootChecker;
import com.xx.runtime.IService;

public class RTNativeLib {

    static {
        // Runs once when the class loads, before any call to the native methods dt() and
        // detectAnonMem() can happen.
        System.loadLibrary(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }

    private static Context mContext;
    /**
     * Code that crt() returns when only the service check finds root.
     */
    private static int MGHIDE_SERVICE = 13;

    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    /**
     * Written by the connection callbacks and by crt() after unbinding, and read by the polling
     * loop in checkMGHByService().
     */
    private static boolean bServiceBound = false;
    private static IRootChecker serviceBinder = null;

    public static void setServiceBinder(IRootChecker binder) {
        serviceBinder = binder;
    }

    public static void setServiceBound(boolean bSrvBound) {
        bServiceBound = bSrvBound;
    }

    /**
     * ServiceConnection callbacks arrive on the main thread, so the flag can only change during
     * this loop when it runs on another thread. It waits up to 30 rounds of one second, and calls
     * init() again on each round. It returns false if the service never binds or if the remote
     * call throws.
     */
    public static boolean checkMGHByService() {
        int nLoop = 0;
        // Retry binding once a second until bound, giving up after 30 tries
        while (!bServiceBound) {
            nLoop++;
            init(mContext);
            try {
                Thread.sleep(1000);
                if (nLoop == 30) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        boolean bRooted = false;

        if (bServiceBound) {
            try {
                bRooted = serviceBinder.isRooted();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return bRooted;
    }

    private static ServiceConnection mIsolatedServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface hands back the stub itself when the service lives in this process, and
            // an IPC proxy otherwise.
            setServiceBinder(IRootChecker.RootCheckStub.asInterface(service));
            setServiceBound(true);
            Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            setServiceBound(false);
            Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * This may run many times, once per polling round, and each time it calls bindService with the
     * same connection object.
     */
    public static void init(Context context) {
        Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        mContext = context;
        try {
            Intent intentIsolated = new Intent(context, IService.class);
            context.bindService(intentIsolated, mIsolatedServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + e.getLocalizedMessage());
        }
    }

    public static native int dt();

    public static native int detectAnonMem(long addr1, long addr2);

    /**
     * Example: dt() returns 0, JavaRootCheck.check() returns 0, and the service reports true, so
     * the result is MGHIDE_SERVICE, 13. A positive result from an earlier check returns at once
     * and skips the later ones. It throws if init() has never stored a Context.
     */
    public static int crt() throws Exception {
        try {
            if (mContext == null) {
                throw new Exception(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
            int iRnt = dt();
            if (iRnt > 0) {
                return iRnt;
            }

            iRnt = com.bytedance.sdk.commonsdk.biz.proguard.rootcheck.JavaRootCheck.check();
            if (iRnt > 0) {
                return iRnt;
            } else if (checkMGHByService()) {
                return MGHIDE_SERVICE;
            }
        } finally {
            // The service is unbound on every path
            try {
                if (mContext != null) {
                    mContext.unbindService(mIsolatedServiceConnection);
                    // unbinding does not call onServiceDisconnected; the next check binds again
                    setServiceBound(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when all three checks report nothing.
        return 0;
    }
}
