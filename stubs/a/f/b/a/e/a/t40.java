// Stand-in for Google Mobile Ads (t40, NativeAd over its asset delegate a_4): never made, as no ad fills.
package a.f.b.a.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public abstract class t40 extends a.f.b.a.a.a0.b_2 {
    public a_2 a_4;
    /** Icon, or null. */
    public c_3 c;

    public interface a_2 {
        String c() throws RemoteException; // headline

        String f() throws RemoteException; // body

        String l() throws RemoteException; // call to action

        String m() throws RemoteException; // price

        String k() throws RemoteException; // store

        String i() throws RemoteException; // advertiser

        eq.a_2 w() throws RemoteException; // media content
    }

    public static class c_3 {
        public Drawable b;
    }
}
