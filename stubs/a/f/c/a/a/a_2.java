// Stand-in for Guava's ListenableFuture (a.f.c.a.a.a_2): a Future that runs listeners when done.
package a.f.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
    /** Runs listener on executor once this future is done. */
    void addListener(Runnable listener, Executor executor);
}
