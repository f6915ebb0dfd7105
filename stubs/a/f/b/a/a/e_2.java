// Stand-in for Google Mobile Ads (a.f.b.a.a.e_2, AdRequest and its Builder a_2): holds the network extras.
package a.f.b.a.a;

import android.os.Bundle;

import java.util.HashMap;

public class e_2 {
    public final HashMap<Class<?>, Bundle> a;

    public e_2(a_2 builder) {
        this.a = builder.a;
    }

    public static class a_2 {
        public final HashMap<Class<?>, Bundle> a = new HashMap<>();

        /** Adds extras for the given mediation adapter. */
        public a_2 a(Class<?> adapter, Bundle extras) {
            a.put(adapter, extras);
            return this;
        }
    }
}
