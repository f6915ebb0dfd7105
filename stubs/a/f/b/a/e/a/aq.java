// Stand-in for Google Mobile Ads (aq, bq's initialization callback): marks bq initialized, tells the queued listeners.
package a.f.b.a.e.a;

import a.f.b.a.a.w.c_2;

import java.util.ArrayList;

public class aq {
    public final bq a;

    public aq(bq manager) {
        this.a = manager;
    }

    public void a() {
        ArrayList<c_2> listeners;
        synchronized (a.b) {
            a.d = false;
            a.e = true;
            listeners = new ArrayList<>(a.a_4);
            a.a_4.clear();
        }
        for (c_2 listener : listeners) {
            listener.a(a.c());
        }
    }
}
