// Stand-in for Glide's CenterCrop (a.d.a.m.w.c.i): scales to cover the target and crops the overflow.
package a.d.a.m.w.c;

import android.graphics.Bitmap;

public class i extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap src, int width, int height) {
        if (src.getWidth() == width && src.getHeight() == height) {
            return src;
        }
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        return draw(src, width, height, scale);
    }
}
