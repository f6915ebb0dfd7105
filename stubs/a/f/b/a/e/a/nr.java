// Stand-in for Google Mobile Ads (nr, the feature flags): defaults only, nothing is fetched.
package a.f.b.a.e.a;

import android.content.Context;

public class nr {
    /** Initialization available. */
    public static final fr<Boolean> c3 = new fr<>(Boolean.TRUE);

    /** Loads the flags: the defaults stand. */
    public static void a(Context context) {
    }
}
