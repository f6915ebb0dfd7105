// Stand-in for Glide (a.d.a.b_2, the Glide entry point): hands out request managers.
package a.d.a;

import android.content.Context;

public class b_2 {
    static final b_2 glide = new b_2();

    /** The request manager for a context (Glide.with). */
    public static i d(Context context) {
        return new i(glide, context);
    }
}
