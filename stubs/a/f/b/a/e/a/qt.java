// Stand-in for Google Mobile Ads (qt): carries NativeAdOptions to the loader.
package a.f.b.a.e.a;

import a.f.b.a.a.t.d_2;

public class qt {
    public final d_2 a;

    public qt(d_2 options) {
        this.a = options;
    }
}
