// Stand-in for Google Mobile Ads (r10, mediation adapter creator): creates nothing.
package a.f.b.a.e.a;

public class r10 {
}
