// Stand-in for Glide's BaseRequestOptions (a.d.a.q.a_2): flags, downsample strategy and transformation of a request.
package a.d.a.q;

import a.d.a.m.w.c.BitmapTransformation;
import a.d.a.m.w.c.l;

public class a_2 implements Cloneable {
    /** Flag bit set once a transformation is recorded. */
    public static final int TRANSFORMATION = 2048;

    /** Option flags. */
    public int a_4;
    /** Set when the transformation only scales. */
    public boolean A;
    public l strategy;
    public BitmapTransformation transformation;

    /** Whether flag is set in flags. */
    public static boolean e(int flags, int flag) {
        return (flags & flag) != 0;
    }

    /** Records the downsample strategy and transformation on these options and returns them. */
    public a_2 f(l strategy, BitmapTransformation transformation) {
        this.strategy = strategy;
        this.transformation = transformation;
        this.a_4 |= TRANSFORMATION;
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
