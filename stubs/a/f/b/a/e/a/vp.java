// Stand-in for Google Mobile Ads (vp, ad request data built from up).
package a.f.b.a.e.a;

import java.util.ArrayList;

public class vp {
    public final ArrayList<String> d;

    public vp(up builder) {
        this.d = new ArrayList<>(builder.d);
    }
}
