// Stand-in for Google Mobile Ads (zp, InitializationStatus of bq).
package a.f.b.a.e.a;

public class zp implements a.f.b.a.a.w.b_2 {
    public zp(bq manager) {
    }
}
