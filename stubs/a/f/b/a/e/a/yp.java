// Stand-in for Google Mobile Ads (yp): hands bq's status g to an initialization listener.
package a.f.b.a.e.a;

import a.f.b.a.a.w.c_2;

public class yp implements Runnable {
    public final bq a;
    public final c_2 b;

    public yp(bq manager, c_2 listener) {
        this.a = manager;
        this.b = listener;
    }

    @Override
    public void run() {
        b.a(a.g);
    }
}
