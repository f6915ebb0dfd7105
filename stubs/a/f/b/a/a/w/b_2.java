// Stand-in for Google Mobile Ads (a.f.b.a.a.w.b_2, InitializationStatus).
package a.f.b.a.a.w;

public interface b_2 {
}
