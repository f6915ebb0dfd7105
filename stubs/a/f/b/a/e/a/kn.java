// Stand-in for Google Mobile Ads (kn, client singletons): f.b is the client factory.
package a.f.b.a.e.a;

public class kn {
    public static final kn f = new kn();
    public final in b = new in();
}
