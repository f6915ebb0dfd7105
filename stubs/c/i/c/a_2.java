// Stand-in for AndroidX Core's ContextCompat (c.i.c.a_2).
package c.i.c;

import android.content.Context;

/**
 * Uses API 23 Context methods only, while ContextCompat also handles older releases.
 */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int b(Context context, int colorId) {
        return context.getColor(colorId);
    }
}
