package work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the commands given to it one at a time, in the order given, on the backing executor. A
 * command is handed to the backing executor only after the one before it has ended.
 */
public class SerialExecutor implements Executor {

    public final Executor backing;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /** The command handed to the backing executor and not yet ended, or null. */
    public Runnable active;

    public SerialExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            }
        });
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            backing.execute(active);
        }
    }
}
