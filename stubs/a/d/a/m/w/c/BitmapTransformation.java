// Stand-in for Glide's BitmapTransformation (base of a.d.a.m.w.c.i, j, q): scales a bitmap for a target size.
package a.d.a.m.w.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public abstract class BitmapTransformation {
    /** The bitmap for a target of width x height (src itself when it already fits). */
    public abstract Bitmap transform(Bitmap src, int width, int height);

    /** Draws src scaled by scale, centred, into a new width x height bitmap. */
    static Bitmap draw(Bitmap src, int width, int height, float scale) {
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
        new Canvas(out).drawBitmap(src, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Scales src to lie wholly inside width x height, keeping its proportions. */
    static Bitmap fitCenter(Bitmap src, int width, int height) {
        if (src.getWidth() == width && src.getHeight() == height) {
            return src;
        }
        float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
        return draw(src, Math.round(src.getWidth() * scale), Math.round(src.getHeight() * scale), scale);
    }
}
