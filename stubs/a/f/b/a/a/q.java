// Stand-in for Google Mobile Ads (a.f.b.a.a.q, VideoController): holds the video delegate and lifecycle callbacks.
package a.f.b.a.a;

public class q {
    public final Object a_4 = new Object();
    /** Video delegate, null when the ad has no video. */
    public Object b;
    public a_2 c;

    public void b(Object delegate) {
        synchronized (a_4) {
            b = delegate;
        }
    }

    public void a(a_2 callbacks) {
        synchronized (a_4) {
            c = callbacks;
        }
    }

    public static abstract class a_2 {
        /** Video ended. */
        public void a() {}
    }
}
