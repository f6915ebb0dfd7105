// Stand-in for Glide's DrawableImageViewTarget (a.d.a.q.j.d_2): sets the bitmap into the ImageView as a BitmapDrawable.
package a.d.a.q.j;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class d_2 extends e_2 {
    public d_2(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }
}
