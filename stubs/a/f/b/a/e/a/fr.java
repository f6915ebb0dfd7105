// Stand-in for Google Mobile Ads (fr, a feature flag): holds its default value.
package a.f.b.a.e.a;

public class fr<T> {
    public final T b;

    public fr(T value) {
        this.b = value;
    }
}
