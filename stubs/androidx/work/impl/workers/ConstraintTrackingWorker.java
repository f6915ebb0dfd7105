// Stand-in for WorkManager's ConstraintTrackingWorker (androidx.work.impl.workers): lock f, flag g, b(), future h_2.
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.c_2;

public class ConstraintTrackingWorker {
    /** Lock around g and what follows from it. */
    public final Object f = new Object();
    /** Set when the constraints changed and the work must be retried. */
    public volatile boolean g;
    /** The result future of the work. */
    public c_2 h_2 = new c_2();
    /** True once b() has marked the work for retry. */
    public boolean retry;

    /** Marks the work for retry. */
    public void b() {
        retry = true;
    }
}
