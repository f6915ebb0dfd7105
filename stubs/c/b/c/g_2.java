// Stand-in for AndroidX AppCompat's AlertDialog (c.b.c.g_2) and its Builder (g_2.a_2): a platform AlertDialog.
package c.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {
    public final AlertController c_4 = new AlertController();

    public g_2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom view is taken from the controller when the dialog is first shown.
        if (c_4.h != null) {
            setView(c_4.h);
        } else if (c_4.i != 0) {
            setView(getLayoutInflater().inflate(c_4.i, null));
        }
        super.onCreate(savedInstanceState);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        public final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog from the params. */
        public g_2 a() {
            g_2 dialog = new g_2(context);
            dialog.c_4.h = a.o;
            if (a.f != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.f, a.g);
            }
            if (a.h != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.h, a.i);
            }
            return dialog;
        }
    }
}
