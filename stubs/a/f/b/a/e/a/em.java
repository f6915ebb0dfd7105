// Stand-in for Google Mobile Ads (em): carries an AdListener to the loader.
package a.f.b.a.e.a;

import a.f.b.a.a.c_2;

public class em {
    public final c_2 a;

    public em(c_2 listener) {
        this.a = listener;
    }
}
