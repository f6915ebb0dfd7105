// Stand-in for Google Mobile Ads (mn, client singletons): c reads feature flags.
package a.f.b.a.e.a;

public class mn {
    public static final mn d = new mn();
    public final a_2 c = new a_2();

    public static class a_2 {
        public <T> T a(fr<T> flag) {
            return flag.b;
        }
    }
}
