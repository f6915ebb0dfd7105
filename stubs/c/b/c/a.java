// Stand-in for AndroidX AppCompat's ActionBar (c.b.c.a): wraps the platform action bar.
package c.b.c;

import android.app.ActionBar;

public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Hides the bar. */
    public void f() {
        bar.hide();
    }

    /** Sets the title. */
    public void p(CharSequence title) {
        bar.setTitle(title);
    }
}
