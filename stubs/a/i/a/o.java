// Stand-in for uCrop's crop callback (a.i.a.o): hands the crop's outcome to the fragment's host.
package a.i.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class o {
    public final i fragment;

    public o(i fragment) {
        this.fragment = fragment;
    }

    /** The crop was written to the output Uri. */
    public void a(Uri resultUri) {
        fragment.V.r(false);
        fragment.V.m(new i.c_2(Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", resultUri)));
    }

    /** The crop failed: result code 96 with the error. */
    public void b(Throwable error) {
        fragment.V.r(false);
        fragment.V.m(new i.c_2(96, new Intent().putExtra("com.yalantis.ucrop.Error", error)));
    }
}
