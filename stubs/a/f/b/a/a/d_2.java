// Stand-in for Google Mobile Ads (a.f.b.a.a.d_2, AdLoader): the built loader, its request maker and context.
package a.f.b.a.a;

import a.f.b.a.e.a.hq;
import a.f.b.a.e.a.lm;

import android.content.Context;

public class d_2 {
    public final lm a_4;
    public final Context b;
    public final hq c;

    public d_2(Context context, hq loader, lm requestMaker) {
        this.b = context;
        this.c = loader;
        this.a_4 = requestMaker;
    }
}
