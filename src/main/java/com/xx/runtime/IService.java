/*
 * A bound service that answers isRooted() through a RootCheckStub. It reads one file line by line
 * and flags root as soon as a line contains any entry from markers. If no line matches, the native
 * dt() decides the result. Any exception along the way leaves the answer false.
 */
package com.xx.runtime;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.system.Os;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.xx.rt_nativelib.RTNativeLib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class IService extends Service {

    private final static String decodedLabel = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    // Markers searched for in the lines of the scanned file
    private final static String[] markers = new String[]{
    };

    public static String[] getMarkers() {
        return markers;
    }

    /**
     * Runs in the service's process; the same object is the binder that every client receives.
     */
    private final IRootChecker.RootCheckStub rootBinder = new IRootChecker.RootCheckStub() {
        @Override
        public boolean isRooted() {
            boolean result = false;
            Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + Os.getuid());

            File file = new File(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            int count = 0;
            try {
                FileInputStream inStream = new FileInputStream(file);
                BufferedReader bf = new BufferedReader(new InputStreamReader(inStream));
                while (true) {
                    String str = bf.readLine();
                    Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + str);
                    // Stop at the end of the file or once a marker has been found
                    if (str == null || count != 0) {
                        break;
                    }

                    // The inner break stops after the first marker that matches, so one line adds
                    // at most 1.
                    for (String marker : IService.getMarkers()) {
                        if (str.contains(marker)) {
                            count++;
                            break;
                        }
                    }
                }
                bf.close();
                inStream.close();
                Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + count);

                if (count > 0) {
                    result = true;
                } else {
                    // Reached only when no line matched; any positive native result counts as
                    // rooted.
                    result = RTNativeLib.dt() > 0 ? true : false;
                }
            } catch (Throwable t) {
                Log.d(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + t.getMessage());
                t.printStackTrace();
            }
            return result;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return rootBinder;
    }
}
