// Stand-in for Glide's RequestManager (a.d.a.i): holds what a request builder is made from.
package a.d.a;

import android.content.Context;

public class i {
    public final b_2 a_4;
    public final Context b;

    public i(b_2 glide, Context context) {
        this.a_4 = glide;
        this.b = context;
    }
}
