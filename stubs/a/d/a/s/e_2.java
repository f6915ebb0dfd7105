// Stand-in for Glide's Executors (a.d.a.s.e_2): the main-thread executor.
package a.d.a.s;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 {
    /** Posts each command to the main looper. */
    public static final Executor a_4 = new Handler(Looper.getMainLooper())::post;
}
