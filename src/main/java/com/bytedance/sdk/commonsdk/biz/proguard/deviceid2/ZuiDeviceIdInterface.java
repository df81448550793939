/*
 * Client-side binder glue for a remote device-ID service named by a fixed interface descriptor.
 * Its Proxy only wraps the binder and returns it from asBinder.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ZuiDeviceIdInterface extends IInterface {
    abstract class Stub extends Binder implements ZuiDeviceIdInterface {
        public static ZuiDeviceIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // A local object registered under the same descriptor but of a different type also
            // falls back to a Proxy.
            return (localInterface == null || !(localInterface instanceof ZuiDeviceIdInterface)) ? new Proxy(iBinder) : (ZuiDeviceIdInterface) localInterface;
        }

        public static class Proxy implements ZuiDeviceIdInterface {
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
