// Stand-in for Google Mobile Ads (a.f.b.a.a.a0.b_2, NativeAd, and c_2 its OnNativeAdLoadedListener).
package a.f.b.a.a.a0;

public abstract class b_2 {
    /** Star rating, or null. */
    public abstract Double a();

    public interface c_2 {
    }
}
