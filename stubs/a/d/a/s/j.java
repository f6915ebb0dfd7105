// Stand-in for Glide's Util (a.d.a.s.j): main-thread assertion.
package a.d.a.s;

import android.os.Looper;

public final class j {
    /** Throws IllegalArgumentException unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
