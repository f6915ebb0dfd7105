package work.tracking;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingRunnable implements Runnable{

    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public ConstraintTrackingRunnable(ConstraintTrackingWorker worker,
                                      ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }



    // Under the worker's lock: calls b() when flag g is set, otherwise passes the future to h_2.
    @Override
    public void run() {
        // Holding worker.f makes the check of g and the call that follows one step for any code
        // that locks the same object.
        synchronized (worker.f) {
            if (worker.g) {
                worker.b();
            } else {
                worker.h_2.m(future);
            }
        }
    }
}
