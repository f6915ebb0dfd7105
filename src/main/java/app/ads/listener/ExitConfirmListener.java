/*
 * Click handler for the exit confirmation: it dismisses the dialog and then finishes MainActivity,
 * so one click both closes the dialog and leaves the screen.
 */
package app.ads.listener;

import android.view.View;

import c.b.c.g_2;

import com.FenneMex.BackgrounRemover.activity.MainActivity;

public class ExitConfirmListener implements View.OnClickListener {
    public final MainActivity activity;
    public final g_2 dialog;

    public ExitConfirmListener(MainActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        activity.finish();
    }
}
