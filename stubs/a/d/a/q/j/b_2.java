// Stand-in for Glide's BitmapImageViewTarget (a.d.a.q.j.b_2): sets the bitmap into the ImageView.
package a.d.a.q.j;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b_2 extends e_2 {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
