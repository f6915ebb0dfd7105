// Stand-in for Google Mobile Ads (a.f.b.a.a.t.d_2, NativeAdOptions and its Builder a_2).
package a.f.b.a.a.t;

import a.f.b.a.a.r;

public class d_2 {
    public final r a;

    public d_2(a_2 builder) {
        this.a = builder.e;
    }

    public static class a_2 {
        public r e;
    }
}
