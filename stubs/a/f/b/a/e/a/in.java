// Stand-in for Google Mobile Ads (in, the ad client factory that kn holds).
package a.f.b.a.e.a;

public class in {
}
