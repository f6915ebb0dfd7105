// Stand-in for AndroidX Fragment's BackStackRecord (c.m.a.a_2).
package c.m.a;

public class a_2 extends r {

    public a_2(k manager) {
        super(manager.a_4.beginTransaction());
    }

    /** Commits. */
    public void c() {
        a_4.commit();
    }

    /** Commits, allowing state loss when asked. */
    public void f(boolean allowStateLoss) {
        if (allowStateLoss) {
            a_4.commitAllowingStateLoss();
        } else {
            a_4.commit();
        }
    }
}
