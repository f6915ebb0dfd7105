// Stand-in for Google Mobile Ads (hq, AdLoader client): never fills; S() reports "No fill" to the builder's AdListener.
package a.f.b.a.e.a;

import a.f.b.a.a.k;

import android.os.Bundle;
import android.os.RemoteException;

public class hq {
    public final bo a;

    public hq(bo builder) {
        this.a = builder;
    }

    /** Loads an ad for the request. */
    public void S(Bundle request) throws RemoteException {
        if (a.e != null) {
            a.e.a.c(new k(3, "No fill."));
        }
    }
}
