// Stand-in for the Tasks API's failure-listener completion (a.g.b.a.i.b_2): on the executor, hands a failure on.
package a.g.b.a.i;

import java.util.concurrent.Executor;

public class b_2<T> implements d_2.a_2<T> {
    public final Executor executor;
    public final a.g.b.a.c_2 listener;

    public b_2(Executor executor, a.g.b.a.c_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(d_2<T> task) {
        if (task.exception != null) {
            executor.execute(() -> listener.a(task.exception));
        }
    }
}
