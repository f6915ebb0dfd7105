// Stand-in for AndroidX AppCompat's AlertController: the custom view settings of a c.b.c.g_2 dialog, and its params (b_2).
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    /** Custom view, its layout id when no view is given, and whether view spacing was set. */
    public View h;
    public int i;
    public boolean n;

    public static class b_2 {
        /** Custom view. */
        public View o;
        /** Positive button text and listener. */
        public CharSequence f;
        public DialogInterface.OnClickListener g;
        /** Negative button text and listener. */
        public CharSequence h;
        public DialogInterface.OnClickListener i;
    }
}
