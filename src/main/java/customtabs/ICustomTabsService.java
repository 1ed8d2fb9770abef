/*
 * Client side of a Binder interface with three calls: mayLaunchUrl, newSession and warmup.
 * Stub.asInterface turns an IBinder into an ICustomTabsService, which is either the local object
 * itself or a Proxy. Each Proxy method writes the interface token and its arguments into a pooled
 * Parcel and sends it with a fixed transaction code. It then rethrows any exception the remote
 * side wrote and reads the reply int, treating any nonzero value as true.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {

    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle bundle,
                                List<Bundle> list) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {

        private static class Proxy implements ICustomTabsService {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri uri, Bundle extras,
                                        List<Bundle> otherLikelyBundles) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();
                try {
                    // The token lets the receiving side confirm that the call targets this
                    // interface descriptor, so it has to be written before any argument.
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is sent as a null binder rather than failing.
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Each nullable parcelable is preceded by a flag int, 1 for present and 0 for
                    // absent, so the reader knows whether an object follows; for example, a null
                    // uri with non-null extras writes 0, then 1 and the bundle.
                    if (uri != null) {
                        parcel.writeInt(1);
                        uri.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    if (extras != null) {
                        parcel.writeInt(1);
                        extras.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // The list may be null; writeTypedList writes a -1 length for that case.
                    parcel.writeTypedList(otherLikelyBundles);
                    // Flags 0 makes this a blocking call that returns once the reply parcel has
                    // been filled.
                    remote.transact(4, parcel, replyParcel, 0);
                    replyParcel.readException();
                    return replyParcel.readInt() != 0;
                } finally {
                    replyParcel.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(3, parcel, replyParcel, 0);
                    replyParcel.readException();
                    return replyParcel.readInt() != 0;
                } finally {
                    replyParcel.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel replyParcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    parcel.writeLong(flags);
                    remote.transact(2, parcel, replyParcel, 0);
                    replyParcel.readException();
                    return replyParcel.readInt() != 0;
                } finally {
                    replyParcel.recycle();
                    parcel.recycle();
                }
            }
        }

        public static ICustomTabsService asInterface(IBinder binder) {
            if (binder == null) return null;

            // queryLocalInterface returns the implementation object when the binder was registered
            // in this process under this descriptor, which avoids marshalling for same-process
            // calls.
            IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (iInterface != null && (iInterface instanceof ICustomTabsService))
                return (ICustomTabsService) iInterface;

            return new Proxy(binder);
        }
    }
}
