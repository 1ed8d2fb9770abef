// Stand-in for a Custom Tabs service (a browser app: a host program, not rebuilt here). It reads
// each ICustomTabsService transaction as the proxy writes it and answers as a service would.
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CustomTabsServiceBinder extends Binder {
    private final Set<IBinder> sessions = new HashSet<>();
    public final List<Uri> likelyUrls = new ArrayList<>();
    public int warmups;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 2 || code > 4) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("android.support.customtabs.ICustomTabsService");
        boolean result = true;
        if (code == 2) {
            // The flags value is read only to keep the parcel in step and is otherwise ignored;
            // warmup just counts calls instead of starting anything.
            data.readLong();
            warmups++;
        } else {
            IBinder callback = data.readStrongBinder();
            if (code == 3) {
                // A callback opens one session; asking again for the same one is refused.
                result = callback != null && sessions.add(callback);
            } else {
                Uri uri = data.readInt() != 0 ? Uri.CREATOR.createFromParcel(data) : null;
                if (data.readInt() != 0) {
                    Bundle.CREATOR.createFromParcel(data);
                }
                data.createTypedArrayList(Bundle.CREATOR);
                if (!sessions.contains(callback)) {
                    reply.writeException(new SecurityException("No session for this callback"));
                    return true;
                }
                // The URL is only recorded; a browser would use this hint to get ready to load the
                // page.
                result = uri != null && likelyUrls.add(uri);
            }
        }
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
    }
}
