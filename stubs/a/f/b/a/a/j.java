// Stand-in for Google Mobile Ads (a.f.b.a.a.j, FullScreenContentCallback): callbacks of a shown full-screen ad.
package a.f.b.a.a;

public abstract class j {
    /** Dismissed. */
    public void a() {}

    /** Failed to show. */
    public void b(a_2 error) {}

    /** Impression. */
    public void c() {}

    /** Shown. */
    public void d() {}
}
