/*
 * Server-side base that registers itself under a descriptor and passes every incoming transaction
 * it does not hand to Binder on to onCustomTransact, checking the interface token first for
 * user-range codes.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AbstractBinderStub extends Binder implements IInterface {

    protected AbstractBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // A user-range code must carry the matching interface token, or enforceInterface throws;
        // higher codes that Binder does not claim also reach onCustomTransact.
        if (code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            // Codes above the user range are offered to Binder first.
            return true;
        }
        return onCustomTransact(code, data, reply, flags);
    }

    /**
     * Subclasses override this; the base version throws a NullPointerException for any code that
     * reaches it.
     */
    protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }
}
