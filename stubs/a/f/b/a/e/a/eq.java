// Stand-in for Google Mobile Ads (eq, MediaContent): its delegate a and video controller b.
package a.f.b.a.e.a;

import a.f.b.a.a.q;

import android.os.RemoteException;

public class eq {
    public final a_2 a;
    public final q b = new q();

    public eq(a_2 delegate) {
        this.a = delegate;
    }

    public interface a_2 {
        /** Video delegate, or null. */
        Object i() throws RemoteException;
    }
}
