// Stand-in for Glide's ImageViewTarget (a.d.a.q.j.e_2): where a loaded bitmap goes.
package a.d.a.q.j;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class e_2 {
    public final ImageView view;

    public e_2(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded bitmap in the view. */
    public abstract void setResource(Bitmap bitmap);
}
