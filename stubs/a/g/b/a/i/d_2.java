// Stand-in for the Tasks API's TaskImpl (a.g.b.a.i.d_2): completes once; b(listener) registers and fires.
package a.g.b.a.i;

import a.g.b.a.e_2;

import java.util.ArrayList;
import java.util.List;

public class d_2<T> extends e_2<T> {
    public final Object lock = new Object();
    public final List<a_2<T>> listeners = new ArrayList<>();
    public boolean complete;
    public T result;
    public Exception exception;

    /** A listener of the task's completion. */
    public interface a_2<T> {
        void a(d_2<T> task);
    }

    /** Registers the listener; it fires at once when the task is already complete. */
    public void b(a_2<T> listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.a(this);
    }

    public void c(T value) {
        finish(value, null);
    }

    public void d(Exception e) {
        finish(null, e);
    }

    private void finish(T value, Exception e) {
        List<a_2<T>> toFire;
        synchronized (lock) {
            result = value;
            exception = e;
            complete = true;
            toFire = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (a_2<T> listener : toFire) {
            listener.a(this);
        }
    }
}
