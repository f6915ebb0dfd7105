// Stand-in for Google Mobile Ads (bo, AdLoader builder): records the listeners; c() builds an hq over them.
package a.f.b.a.e.a;

import android.os.RemoteException;

public class bo {
    public u40 a;
    public qt b;
    public em e;

    public void Y2(u40 listener) throws RemoteException {
        a = listener;
    }

    public void h3(qt options) throws RemoteException {
        b = options;
    }

    public void d1(em listener) throws RemoteException {
        e = listener;
    }

    public hq c() throws RemoteException {
        return new hq(this);
    }
}
