// Stand-in for Google Mobile Ads (a.f.b.a.a.r, VideoOptions and its Builder a_2).
package a.f.b.a.a;

public class r {
    public final boolean a;

    public r(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        /** Start muted. */
        public boolean a;
    }
}
