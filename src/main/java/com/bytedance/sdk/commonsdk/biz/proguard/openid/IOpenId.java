/*
 * Declares a Binder interface for a remote service whose descriptor is
 * "com.heytap.openid.IOpenID". Stub.asInterface converts an IBinder into an IOpenId: it returns
 * the local object when it already implements this interface, and otherwise wraps the binder in a
 * Proxy. Proxy.getOpenId marshals three string arguments after the interface token, sends
 * transaction code 1, and reads back a single string reply.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenId extends IInterface {

    abstract class Stub extends Binder implements IOpenId {
        public Stub() {
        }

        public static IOpenId asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local object is returned only if it also implements IOpenId; any other binder,
            // including an in-process one of a different type, gets wrapped in a Proxy.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IOpenId)) {
                return new Proxy(binder);
            }
            return (IOpenId) queryLocalInterface;
        }

        public static class Proxy implements IOpenId {
            public IBinder mBinder;

            public Proxy(IBinder binder) {
                this.mBinder = binder;
            }

            public String getOpenId(String firstArg, String secondArg, String thirdArg) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The token and the order of the three writeString calls must match what
                        // the service side reads.
                        data.writeInterfaceToken("com.heytap.openid.IOpenID");
                        data.writeString(firstArg);
                        data.writeString(secondArg);
                        data.writeString(thirdArg);
                        // Flags 0 make this a blocking two-way call, so the reply is filled before
                        // transact returns.
                        this.mBinder.transact(1, data, reply, 0);
                        // readException rethrows any exception the service wrote into the reply,
                        // so the string is read only on success.
                        reply.readException();
                        return reply.readString();
                    } finally {
                        // Both parcels go back to the pool whether the call returns or throws.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable t) {
                    // Exceptions such as RemoteException reach the caller as they are, neither
                    // declared nor wrapped.
                    throw sneakyThrow(t);
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mBinder;
            }

            // Rethrows any throwable (including checked ones) without declaring it
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original throwable is thrown as is.
                // The RuntimeException return type exists only so callers can write "throw
                // sneakyThrow(t)".
                throw (T) thrown;
            }
        }
    }
}
