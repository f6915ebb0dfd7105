/*
 * Click handler that finishes PrivacyPolicyActivity, so clicking the view it is set on closes that
 * screen.
 */
package app.ads.listener;

import android.view.View;

import com.FenneMex.BackgrounRemover.activity.PrivacyPolicyActivity;

public class PrivacyPolicyCloseListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
