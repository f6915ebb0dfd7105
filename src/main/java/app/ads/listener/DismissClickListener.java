/*
 * Click handler that dismisses the dialog passed in. Only the dialog is kept, and the activity
 * stays open.
 */
package app.ads.listener;

import android.view.View;

import c.b.c.g_2;

import com.FenneMex.BackgrounRemover.activity.MainActivity;

public class DismissClickListener implements View.OnClickListener {
    public final g_2 dialog;

    public DismissClickListener(MainActivity activity, g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
