// Stand-in for Google Mobile Ads (fn, the AdLoader builder request): d() hands out a bo.
package a.f.b.a.e.a;

import android.content.Context;

public class fn {
    public final String a;

    public fn(in factory, Context context, String adUnitId, r10 adapterCreator) {
        this.a = adUnitId;
    }

    public bo d(Context context, boolean remote) {
        return new bo();
    }
}
