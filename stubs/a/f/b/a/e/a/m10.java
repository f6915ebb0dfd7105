// Stand-in for Google Mobile Ads (m10, mediation adapter initializer): no adapters to start.
package a.f.b.a.e.a;

import android.content.Context;

public class m10 {
    public static m10 b;

    public void a(Context context, String appId) {
    }
}
