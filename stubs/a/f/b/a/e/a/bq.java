// Stand-in for Google Mobile Ads (bq, MobileAds settings manager): initialization completes at once, offline.
package a.f.b.a.e.a;

import a.f.b.a.a.w.c_2;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public class bq {
    private static bq h;

    /** Listeners waiting for initialization. */
    public final ArrayList<c_2> a_4 = new ArrayList<>();
    public final Object b = new Object();
    /** Settings client, set by d(Context). */
    public a_2 c;
    /** Initialization in progress, done. */
    public boolean d, e;
    /** Request configuration. */
    public final Object f = new Object();
    public a.f.b.a.a.w.b_2 g;

    public static bq a() {
        synchronized (bq.class) {
            if (h == null) {
                h = new bq();
            }
            return h;
        }
    }

    /** Initialization status. */
    public a.f.b.a.a.w.b_2 c() {
        return new zp(this);
    }

    public void d(Context context) {
        if (c == null) {
            c = new a_2();
        }
    }

    /** SDK version. */
    public String b() {
        return "0";
    }

    /** Settings client: initialize() reports completion to the registered aq. */
    public static class a_2 {
        public aq a;

        public void w2(aq listener) throws RemoteException {
            a = listener;
        }

        public void d2(r10 adapterCreator) throws RemoteException {
        }

        public void c() throws RemoteException {
            if (a != null) {
                a.a();
            }
        }

        public void a2(String adUnitId, a.f.b.a.c.b_2<?> context) throws RemoteException {
        }
    }
}
