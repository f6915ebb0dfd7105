// Stand-in for the Tasks API's success-listener completion (a.g.b.a.i.c_2): on the executor, hands a successful result on.
package a.g.b.a.i;

import java.util.concurrent.Executor;

public class c_2<T> implements d_2.a_2<T> {
    public final Executor executor;
    public final a.g.b.a.d_2<T> listener;

    public c_2(Executor executor, a.g.b.a.d_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(d_2<T> task) {
        if (task.exception == null) {
            executor.execute(() -> listener.a(task.result));
        }
    }
}
