// Stand-in for Google Mobile Ads (lm, request parcel maker): a(...) turns request data into a Bundle.
package a.f.b.a.e.a;

import android.content.Context;
import android.os.Bundle;

public class lm {
    public static final lm a_4 = new lm();

    public Bundle a(Context context, vp data) {
        Bundle request = new Bundle();
        request.putString("package", context.getPackageName());
        request.putStringArrayList("test_devices", data.d);
        return request;
    }
}
