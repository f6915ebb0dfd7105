/*
 * b() stores the loaded object, cast to a_2, on the activity, and a() resets it to null.
 * BitmapSaveTask reads that field, so after a failed load it opens the masking screen without
 * showing an ad.
 */
package app.ads.listener;

import a.f.b.a.a.k;
import a.f.b.a.a.y.a_2;

import com.FenneMex.BackgrounRemover.activity.CropActivityBackground;

/**
 * Keeps CropActivityBackground.mInterstitialAd in step with the outcome of a load.
 */
public class CropBackgroundAdLoadCallback extends a.f.b.a.a.y.b_2 {
    public final CropActivityBackground activity;

    public CropBackgroundAdLoadCallback(CropActivityBackground activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object  ad) {
        activity.mInterstitialAd = ((a_2) ad);
    }
    @Override
    public void a(k  error) {
        activity.mInterstitialAd = null;
    }
}
