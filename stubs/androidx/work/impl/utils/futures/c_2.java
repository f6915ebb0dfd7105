// Stand-in for WorkManager's SettableFuture (androidx.work.impl.utils.futures.c_2): m(future) = setFuture.
package androidx.work.impl.utils.futures;

public class c_2 {
    /** The future this one now follows, or null. */
    public a.f.c.a.a.a_2<?> followed;

    /** Makes this future follow the given one. */
    public void m(a.f.c.a.a.a_2<?> future) {
        followed = future;
    }
}
