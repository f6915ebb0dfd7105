// Stand-in for AndroidX Fragment's FragmentTransaction (c.m.a.r): wraps a platform transaction.
package c.m.a;

import android.app.Fragment;
import android.app.FragmentTransaction;

public abstract class r {
    public final FragmentTransaction a_4;

    public r(FragmentTransaction transaction) {
        this.a_4 = transaction;
    }

    /** Adds the fragment to the container (0: none) under the tag; cmd 1 is an add. */
    public void d(int containerId, Fragment fragment, String tag, int cmd) {
        a_4.add(containerId, fragment, tag);
    }
}
