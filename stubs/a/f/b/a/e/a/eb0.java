// Stand-in for Google Mobile Ads (eb0): the SDK's Handler on the main looper.
package a.f.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class eb0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
