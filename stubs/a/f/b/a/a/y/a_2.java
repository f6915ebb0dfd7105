// Stand-in for Google Mobile Ads (a.f.b.a.a.y.a_2, InterstitialAd): never fills, so no instance is ever made.
package a.f.b.a.a.y;

import a.f.b.a.a.e_2;
import a.f.b.a.a.j;
import a.f.b.a.a.k;

import android.app.Activity;
import android.content.Context;

public abstract class a_2 {
    /** Loads an interstitial: there is no network here, so the callback hears "No fill" at once. */
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        callback.a(new k(3, "No fill."));
    }

    /** Shows the ad. */
    public abstract void d(Activity activity);

    public abstract void b(j callback);
}
