// Stand-in for Google Mobile Ads (up, ad request data builder): d lists test device ids.
package a.f.b.a.e.a;

import java.util.ArrayList;

public class up {
    public final ArrayList<String> d = new ArrayList<>();
}
