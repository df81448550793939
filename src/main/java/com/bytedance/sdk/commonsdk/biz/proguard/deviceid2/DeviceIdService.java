/*
 * Client-side binder glue for a remote device-ID service with one call, transaction code 1, which
 * returns a string. asInterface returns the in-process implementation when queryLocalInterface
 * finds one of this type, otherwise it wraps the binder in a Proxy that marshals the call through
 * Parcels.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deviceid2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    abstract class Stub extends Binder implements DeviceIdService {
        public static DeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            return (localInterface == null || !(localInterface instanceof DeviceIdService)) ? new Proxy(iBinder) : (DeviceIdService) localInterface;
        }

        public static class Proxy implements DeviceIdService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Writes the interface token, sends transaction 1 synchronously with flags 0, and
             * rethrows any remote exception through readException before reading the reply string,
             * which can be null.
             */
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
