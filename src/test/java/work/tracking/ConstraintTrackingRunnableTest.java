/*
 * Runs ConstraintTrackingRunnable against a ConstraintTrackingWorker, with its g field set or
 * clear, and a ListenableFuture proxy whose every method returns null. It then checks the worker's
 * retry field and h_2.followed. The first test holds the monitor of worker.f while the runnable's
 * thread starts, to show the runnable cannot finish while that monitor is held.
 */
package work.tracking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class ConstraintTrackingRunnableTest {

    /**
     * Only the proxy's identity matters; it is compared with assertSame.
     */
    private final ListenableFuture<?> future = (ListenableFuture<?>) Proxy.newProxyInstance(
            ListenableFuture.class.getClassLoader(), new Class<?>[] {ListenableFuture.class}, (p, m, a) -> null);

    /** Flag g set: the work is marked for retry and the future is not handed on. */
    @Test
    public void flagSetRetriesUnderTheLock() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        worker.g = true;
        Thread runner = new Thread(new ConstraintTrackingRunnable(worker, future));
        synchronized (worker.f) {
            runner.start();
            // Waits at most 200 ms. If retry is still false then, the thread is blocked on the
            // monitor held here.
            runner.join(200);
            assertFalse("must wait for the worker's lock", worker.retry);
        }
        // Once the synchronized block is left, the thread can take the monitor and finish within
        // the 5 s wait.
        runner.join(5000);
        assertTrue(worker.retry);
        assertNull(worker.h_2.followed);
    }

    /** Flag g clear: the worker's future follows the given one, no retry. */
    @Test
    public void flagClearHandsFutureOn() {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        // Runs on the test thread with no competing lock holder.
        new ConstraintTrackingRunnable(worker, future).run();
        assertSame(future, worker.h_2.followed);
        assertFalse(worker.retry);
    }
}
