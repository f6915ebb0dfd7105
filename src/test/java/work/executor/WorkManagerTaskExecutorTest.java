/*
 * Checks the two executors that WorkManagerTaskExecutor exposes. serialExecutor is built over the
 * executor passed in, and mainThreadExecutor must hand work to the main looper. The first test
 * runs three sleeping commands on a three-thread pool and records start and end events in a list
 * guarded by its own monitor. The second test posts from a separate thread and drains the main
 * looper by hand.
 */
package work.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkManagerTaskExecutorTest {

    /** On a 3-thread pool the serial executor still runs each command alone, in the order given. */
    @Test
    public void serialExecutorRunsOneAtATimeInOrder() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(3);
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(pool);
        List<String> log = new ArrayList<>();
        // await returns true once all three commands have counted down, or false after 5 seconds.
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            String n = String.valueOf(i);
            executor.serialExecutor.execute(() -> {
                synchronized (log) { log.add("start" + n); }
                // The 50 ms sleep gives idle pool threads time to start the next command if
                // commands could overlap, which would interleave the start and end entries.
                try { Thread.sleep(50); } catch (InterruptedException ignored) { }
                synchronized (log) { log.add("end" + n); }
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        pool.shutdown();
        assertEquals(List.of("start0", "end0", "start1", "end1", "start2", "end2"), log);
    }

    /** A command handed over from another thread runs only when the main looper runs, on the main thread. */
    @Test
    public void mainThreadExecutorPostsToMainLooper() throws Exception {
        // Runnable::run runs background tasks inline; only mainThreadExecutor is under test here.
        WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Runnable::run);
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        Thread caller = new Thread(() -> executor.mainThreadExecutor.execute(() -> ranOn.set(Thread.currentThread())));
        caller.start();
        // join ensures execute has returned before the check, so a null here proves the command
        // was queued, not run on the caller thread.
        caller.join();
        assertNull(ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get());
    }
}
