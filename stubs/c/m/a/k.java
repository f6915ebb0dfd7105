// Stand-in for AndroidX Fragment's FragmentManagerImpl (c.m.a.k): wraps the platform FragmentManager.
package c.m.a;

import android.app.FragmentManager;

public class k extends j {
    public final FragmentManager a_4;

    public k(FragmentManager manager) {
        this.a_4 = manager;
    }

    @Override
    public r a() {
        return new a_2(this);
    }
}
