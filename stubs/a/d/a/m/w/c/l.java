// Stand-in for Glide's DownsampleStrategy (a.d.a.m.w.c.l): how far a source may be scaled for a target size.
package a.d.a.m.w.c;

public final class l {
    /** Fit centre: the whole image inside the target. */
    public static final l a_4 = new l();
    /** Centre inside: like fit centre, never enlarging. */
    public static final l b = new l();
    /** Centre outside: the image covers the target. */
    public static final l c = new l();

    /** The scale from a source of sw x sh to a target of tw x th. */
    public float scale(int sw, int sh, int tw, int th) {
        float wide = (float) tw / sw;
        float high = (float) th / sh;
        if (this == c) {
            return Math.max(wide, high);
        }
        float fit = Math.min(wide, high);
        return this == b ? Math.min(1f, fit) : fit;
    }
}
