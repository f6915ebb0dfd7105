/*
 * Keeps MainActivity.interstitialAd in step with loading: b() stores the loaded object cast to
 * a_2, and the error callback a() sets the field back to null.
 */
package app.ads.listener;

import a.f.b.a.a.k;
import a.f.b.a.a.y.a_2;

import com.FenneMex.BackgrounRemover.activity.MainActivity;

public class MainAdLoadCallback extends a.f.b.a.a.y.b_2 {
    public final MainActivity activity;

    public MainAdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object  ad) {
        activity.interstitialAd = ((a_2) ad);
    }

    @Override
    public void a(k  error) {
        activity.interstitialAd = null;
    }
}
