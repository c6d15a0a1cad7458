/*
 * Client-side base for calling a remote binder. A subclass builds a request with newRequestParcel,
 * which writes the interface descriptor first, then sends it with transactOneway or
 * transactWithReply. Both send methods recycle the request parcel in a finally block, so the
 * caller must not use it after sending.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AbstractBinderProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected AbstractBinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override public final IBinder asBinder() {
        return binder;
    }

    protected final void transactOneway(int transactionId, Parcel data) throws RemoteException {
        try {
            // FLAG_ONEWAY with a null reply parcel means the call returns without waiting for the
            // remote side to finish.
            binder.transact(transactionId, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    protected final Parcel newRequestParcel() {
        Parcel result = Parcel.obtain();
        result.writeInterfaceToken(descriptor);
        return result;
    }

    protected final void transactWithReply(int transactionId, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionId, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply; both parcels are still
            // recycled on that path.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
