// Stand-in for Google Mobile Ads (a.f.b.a.a.c_2, AdListener): every callback does nothing unless overridden.
package a.f.b.a.a;

public abstract class c_2 {
    /** Ad loaded. */
    public void e() {}

    /** Load failed. */
    public void c(k error) {}

    /** Ad clicked. */
    public void D() {}

    /** Ad closed. */
    public void b() {}

    /** Ad opened. */
    public void f() {}
}
