/*
 * Supplies two executors: one runs tasks on the main thread through a Handler, the other runs
 * background tasks through a SerialExecutor.
 */
package work.executor;

import android.os.Handler;
import android.os.Looper;

import work.SerialExecutor;

import java.util.concurrent.Executor;

public class WorkManagerTaskExecutor implements TaskExecutor {

    public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each command is queued on the main looper.
            mainThreadHandler.post(command);
        }
    };

    public final Executor serialExecutor;

    public WorkManagerTaskExecutor(Executor backgroundExecutor) {
        serialExecutor = new SerialExecutor(backgroundExecutor);
    }


}
