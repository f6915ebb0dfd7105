// Stand-in for WorkManager's SettableFuture (androidx.work.impl.utils.futures.c_2): m(future) = setFuture.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public class c_2 {
    /** The future this one now follows, or null. */
    public ListenableFuture<?> followed;

    /** Makes this future follow the given one. */
    public void m(ListenableFuture<?> future) {
        followed = future;
    }
}
