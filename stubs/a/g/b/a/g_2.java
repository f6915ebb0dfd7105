// Stand-in for the Tasks API's TaskExecutors (a.g.b.a.g_2): c runs commands on the UI thread.
package a.g.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class g_2 {
    public static final g_2 d = new g_2();

    public final Executor c = new Executor() {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
