// Stand-in for Google Mobile Ads (u40): carries a native-ad loaded listener to the loader.
package a.f.b.a.e.a;

import a.f.b.a.a.a0.b_2;

public class u40 {
    public final b_2.c_2 a;

    public u40(b_2.c_2 listener) {
        this.a = listener;
    }
}
