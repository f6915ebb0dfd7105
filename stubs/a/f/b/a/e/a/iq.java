// Stand-in for Google Mobile Ads (iq, the fallback AdLoader builder): a bo with no listeners.
package a.f.b.a.e.a;

public class iq extends bo {
}
