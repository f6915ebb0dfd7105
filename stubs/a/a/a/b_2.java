// Stand-in for the rating dialog library's settings (a.a.a.b_2): what the rating dialog shows.
package a.a.a;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class b_2 implements Serializable {
    /** A text given as a string (a) or, when that is empty, a string resource id (b). */
    public static class Text implements Serializable {
        public String a = "";
        public int b;
    }

    /** Number of stars (default 5). */
    public int a_4;
    /** Stars set when the dialog opens (default 0). */
    public int b;
    /** Button texts: Submit, Cancel, Later; an empty text leaves its button out. */
    public Text c, d_4, e;
    /** Title, description, default comment, comment hint. */
    public Text f, g, h, i;
    /** Stored flag; this stand-in does not act on it. */
    public boolean j;
    /** Colour resource ids (0 = theme default): stars, note, title, description, hint, comment, comment background. */
    public int k, l, m, n, o, p, q;
    /** Window animation style resource id (0 = none). */
    public int t;
    /** Note shown for each star count, first for one star. */
    public List<String> u;
    /** Cancelable (the fragment's e0 decides) and canceled on touch outside (default true). */
    public Boolean v, w;

    /** Takes each argument, or its default when its bit (0 for the first) is set in defaults. */
    public b_2(int a_4, int b, Text c, Text d_4, Text e, Text f, Text g, Text h, Text i, boolean j,
            int k, int l, int m, int n, int o, int p, int q, int t, List<String> u, Boolean v, Boolean w,
            int defaults) {
        this.a_4 = (defaults & 1) != 0 ? 5 : a_4;
        this.b = (defaults & 1 << 1) != 0 ? 0 : b;
        this.c = (defaults & 1 << 2) != 0 ? new Text() : c;
        this.d_4 = (defaults & 1 << 3) != 0 ? new Text() : d_4;
        this.e = (defaults & 1 << 4) != 0 ? new Text() : e;
        this.f = (defaults & 1 << 5) != 0 ? new Text() : f;
        this.g = (defaults & 1 << 6) != 0 ? new Text() : g;
        this.h = (defaults & 1 << 7) != 0 ? new Text() : h;
        this.i = (defaults & 1 << 8) != 0 ? new Text() : i;
        this.j = (defaults & 1 << 9) != 0 ? false : j;
        this.k = (defaults & 1 << 10) != 0 ? 0 : k;
        this.l = (defaults & 1 << 11) != 0 ? 0 : l;
        this.m = (defaults & 1 << 12) != 0 ? 0 : m;
        this.n = (defaults & 1 << 13) != 0 ? 0 : n;
        this.o = (defaults & 1 << 14) != 0 ? 0 : o;
        this.p = (defaults & 1 << 15) != 0 ? 0 : p;
        this.q = (defaults & 1 << 16) != 0 ? 0 : q;
        this.t = (defaults & 1 << 17) != 0 ? 0 : t;
        this.u = (defaults & 1 << 18) != 0 ? new ArrayList<>() : u;
        this.v = (defaults & 1 << 19) != 0 ? Boolean.TRUE : v;
        this.w = (defaults & 1 << 20) != 0 ? Boolean.TRUE : w;
    }
}
