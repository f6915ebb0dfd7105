// Stand-in for AndroidX AppCompat's AppCompatActivity (c.b.c.h; served only as an AAR): a platform Activity.
package c.b.c;

import android.app.Activity;

import c.m.a.j;
import c.m.a.k;

public class h extends Activity {

    /** The action bar, wrapped. */
    public a C() {
        return new a(getActionBar());
    }

    /** The fragment manager. */
    public j x() {
        return new k(getFragmentManager());
    }

    /** Invalidates the options menu. */
    public void A() {
        invalidateOptionsMenu();
    }

    /** Called before requestPermissions; the platform does the request itself. */
    public void b(int requestCode) {
    }
}
