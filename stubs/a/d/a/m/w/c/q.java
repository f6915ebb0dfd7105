// Stand-in for Glide's FitCenter (a.d.a.m.w.c.q): scales to lie wholly inside the target.
package a.d.a.m.w.c;

import android.graphics.Bitmap;

public class q extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap src, int width, int height) {
        return fitCenter(src, width, height);
    }
}
