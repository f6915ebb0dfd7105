// Stand-in for Google Mobile Ads (a.f.b.a.a.v.a_2, the ads logger and null check): writes to android.util.Log.
package a.f.b.a.a.v;

import android.util.Log;

public class a_2 {
    private static final String TAG = "Ads";

    public static void e(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void i3(String message) {
        Log.i(TAG, message);
    }

    public static void E3(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void p3(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
