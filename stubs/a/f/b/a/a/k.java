// Stand-in for Google Mobile Ads (a.f.b.a.a.k, LoadAdError): the error a failed load reports.
package a.f.b.a.a;

public class k extends a_2 {
    public k(int code, String message) {
        super(code, message);
    }
}
