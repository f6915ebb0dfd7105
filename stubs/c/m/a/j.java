// Stand-in for AndroidX Fragment's FragmentManager (c.m.a.j).
package c.m.a;

public abstract class j {
    /** Begins a transaction. */
    public abstract r a();
}
