// Stand-in for Google Mobile Ads (a.f.b.a.a.w.c_2, OnInitializationCompleteListener).
package a.f.b.a.a.w;

public interface c_2 {
    void a(b_2 status);
}
