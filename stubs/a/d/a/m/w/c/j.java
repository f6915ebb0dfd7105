// Stand-in for Glide's CenterInside (a.d.a.m.w.c.j): shrinks to fit the target, never enlarges.
package a.d.a.m.w.c;

import android.graphics.Bitmap;

public class j extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap src, int width, int height) {
        if (src.getWidth() <= width && src.getHeight() <= height) {
            return src;
        }
        return fitCenter(src, width, height);
    }
}
