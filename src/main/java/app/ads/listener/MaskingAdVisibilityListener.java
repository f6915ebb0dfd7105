/*
 * Shows MaskingActivity's adLayout when e() fires and hides it when the error callback c() fires;
 * D(), b() and f() do nothing.
 */
package app.ads.listener;

import a.f.b.a.a.c_2;
import a.f.b.a.a.k;

import android.view.View;

import com.FenneMex.BackgrounRemover.activity.MaskingActivity;

public class MaskingAdVisibilityListener extends c_2 {
    public final MaskingActivity activity;

    public MaskingAdVisibilityListener(MaskingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        // Each check tests one exact state, so neither callback changes a layout that is
        // INVISIBLE.
        if (activity.adLayout.getVisibility() == View.GONE) {
            activity.adLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void c(k  error) {
        if (activity.adLayout.getVisibility() == View.VISIBLE) {
            activity.adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void D() {
        // rien ici
    }

    @Override
    public void b() {
        // rien ici
    }

    @Override
    public void f() {
        // rien ici
    }
}
