// Stand-in for Google Mobile Ads (a.f.b.a.a.a_2, AdError): an error code and its message.
package a.f.b.a.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
