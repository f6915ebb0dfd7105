// Stand-in for Google Mobile Ads (a.f.b.a.a.y.b_2, InterstitialAdLoadCallback).
package a.f.b.a.a.y;

import a.f.b.a.a.k;

public abstract class b_2 {
    /** Loaded; the argument is the a_2 interstitial. */
    public abstract void b(Object ad);

    public abstract void a(k error);
}
