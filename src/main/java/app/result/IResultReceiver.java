/*
 * Defines a Binder interface that delivers a one-way result, an int code plus an optional Bundle,
 * possibly across processes. Stub is the receiving side: a concrete subclass supplies send, and
 * onTransact unpacks incoming parcels and calls it. Proxy is the sending side for a binder in
 * another process and writes exactly the layout onTransact reads: descriptor token, code, a
 * presence flag, then the Bundle. Both sides must use the same descriptor string or the call is
 * rejected.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    /**
     * Runs directly when the object is local; through Proxy it is sent as a one-way transaction,
     * so the caller does not wait for the receiver.
     */
    void send(int resultCode, Bundle resultData)
            throws RemoteException;

    abstract class Stub
            extends Binder
            implements IResultReceiver {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface in the same process return this
            // object, so asInterface can skip the Proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver getDefaultImpl() {
            // Null unless some code assigns Proxy.sDefaultImpl.
            return Proxy.sDefaultImpl;
        }

        /**
         * Null yields null; a binder from this process yields the object itself; any other binder
         * is wrapped in a new Proxy.
         */
        public static IResultReceiver asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if ((iInterface != null) && ((iInterface instanceof IResultReceiver))) {
                return (IResultReceiver) iInterface;
            }
            return new Proxy(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            if (code != FIRST_CALL_TRANSACTION) {
                // Codes other than send's and this one go to Binder's default handling. This code is
                // answered only with the descriptor string.
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            // enforceInterface throws a SecurityException when the token written by Proxy.send
            // does not match the descriptor.
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            // The parameter is reused to hold the result code, since the transaction code has
            // already been checked.
            code = data.readInt();
            Bundle bundle;
            // The flag int precedes the Bundle: 0 means null was sent, any other value means a
            // Bundle follows.
            if (data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
            } else {
                bundle = null;
            }
            send(code, bundle);
            return true;
        }

        public static class Proxy
                implements IResultReceiver {
            public static IResultReceiver sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void send(int resultCode, Bundle resultData)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY means no reply parcel is needed. When transact returns false and
                    // a default implementation is set, the same result is delivered to it instead.
                    if ((this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)) || (IResultReceiver.Stub.getDefaultImpl() == null)) {
                        return;
                    }
                    IResultReceiver.Stub.getDefaultImpl().send(resultCode, resultData);
                    return;
                } finally {
                    // Recycling in finally returns the parcel to the pool even when writing or
                    // transact throws.
                    data.recycle();
                }
            }
        }
    }
}
