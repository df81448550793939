/*
 * Client-side binder glue for a remote device-ID service named by a fixed interface descriptor.
 * asInterface returns the in-process implementation when queryLocalInterface finds one of this
 * type, otherwise it wraps the binder in a Proxy. This Proxy defines no calls of its own and only
 * hands back the wrapped binder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AsusDidService extends IInterface {
    abstract class Stub extends Binder implements AsusDidService {
        public static AsusDidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            return (localInterface == null || !(localInterface instanceof AsusDidService)) ? new Proxy(iBinder) : (AsusDidService) localInterface;
        }

        public static class Proxy implements AsusDidService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
