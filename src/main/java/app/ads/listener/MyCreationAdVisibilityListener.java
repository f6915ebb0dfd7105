/*
 * Toggles MyCreationActivity's rl_ad the same way MaskingAdVisibilityListener toggles adLayout,
 * and likewise leaves D(), b() and f() empty.
 */
package app.ads.listener;

import a.f.b.a.a.c_2;
import a.f.b.a.a.k;

import android.view.View;

import com.FenneMex.BackgrounRemover.activity.MyCreationActivity;

/**
 * Shows rl_ad on e and hides it on the error callback c.
 */
public class MyCreationAdVisibilityListener extends c_2 {
    public final MyCreationActivity activity;

    public MyCreationAdVisibilityListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        if (activity.rl_ad.getVisibility() == View.GONE) {
            activity.rl_ad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void c(k  error) {
        // Only a VISIBLE layout is hidden, and e() likewise shows only a GONE one, so an INVISIBLE
        // layout stays as it is.
        if (activity.rl_ad.getVisibility() == View.VISIBLE) {
            activity.rl_ad.setVisibility(View.GONE);
        }
    }

    public void D() {}
    public void b() {}
    public void f() {}
}
