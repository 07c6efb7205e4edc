/*
 * Base Binder stub that checks the interface token on ordinary calls before handing them to an
 * overridable dispatch hook, and lets system calls reach Binder's own handling first.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String str) {
        attachInterface(this, str);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    /**
     * The default hook returns false, so it reports every code as unhandled; subclasses override
     * it to read the request parcel and write the reply.
     */
    public boolean dispatchTransaction(int i3, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override
    public final boolean onTransact(int i3, Parcel parcel, Parcel parcel2, int i4) throws RemoteException {
        // Codes above the last user transaction are system transactions handled by Binder first
        if (i3 > 16777215) {
            if (super.onTransact(i3, parcel, parcel2, i4)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(i3, parcel, parcel2);
    }
}
