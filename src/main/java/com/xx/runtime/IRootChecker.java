/*
 * Defines a one-method Binder contract, isRooted(), for use across processes. On the service side,
 * RootCheckStub receives each transaction in onTransact and calls the implementation. On the
 * client side, RootCheckProxy packs the call into a Parcel. The wire format is an interface token,
 * then code FIRST_CALL_TRANSACTION, then a reply made of an exception header followed by an int
 * that is 1 or 0. asInterface chooses between the local stub and a new proxy.
 */
package com.xx.runtime;

import android.os.RemoteException;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

public interface IRootChecker extends android.os.IInterface {

    boolean isRooted() throws RemoteException;

    public static abstract class RootCheckStub extends android.os.Binder implements com.xx.runtime.IRootChecker {
        /**
         * Must equal the token the caller writes, because enforceInterface throws
         * SecurityException on a mismatch.
         */
        private static final String DESCRIPTOR = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

        public RootCheckStub() {
            // Registering the stub lets queryLocalInterface in the same process return this object
            // directly, so calls skip marshalling.
            this.attachInterface(this, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        /**
         * A null binder gives null. A binder from another process is wrapped in a new proxy.
         */
        public static com.xx.runtime.IRootChecker asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.xx.runtime.IRootChecker))) {
                return ((com.xx.runtime.IRootChecker) iin);
            }
            return new com.xx.runtime.IRootChecker.RootCheckStub.RootCheckProxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the standard descriptor query with DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isRooted: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isRooted();
                    reply.writeNoException();
                    // The boolean travels as an int. The proxy reads any nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                default: {
                    // Codes this interface does not know go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static class RootCheckProxy implements com.xx.runtime.IRootChecker {
            private android.os.IBinder remote;

            public RootCheckProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isRooted() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    // This token must match DESCRIPTOR on the stub side, or the service rejects
                    // the call.
                    _data.writeInterfaceToken(a.BfwkOQĀBfwkOQबĀ(new byte[]{-22, 59, 112, 14, -95, 37, 77, -97, -3, 122, 84, 114, -115, 14, 6, -97, -1, 61, 126, 69}, new byte[]{}));
                    // Flags 0 makes the call synchronous, so _reply is filled when this returns. A
                    // false status falls back to the default implementation only when one is set.
                    boolean _status = remote.transact(RootCheckStub.TRANSACTION_isRooted, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isRooted();
                    }
                    // Rethrows any exception the service wrote before the result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // through the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Used only when transact returns false; while it is null the reply is read as usual.
             */
            public static com.xx.runtime.IRootChecker sDefaultImpl;
        }

        /**
         * The first code available for user transactions; the proxy and the stub share it.
         */
        static final int TRANSACTION_isRooted = (FIRST_CALL_TRANSACTION);

        public static com.xx.runtime.IRootChecker getDefaultImpl() {
            return RootCheckProxy.sDefaultImpl;
        }
    }
}
