// Stand-in for Glide's RequestBuilder (a.d.a.h): decodes an image file, scaled down, into an ImageView target.
package a.d.a;

import a.d.a.m.w.c.l;
import a.d.a.q.a_2;
import a.d.a.q.j.e_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.Executor;

public class h extends a_2 {
    /** Size used for a view that is not laid out yet. */
    static final int DEFAULT_SIZE = 512;

    /** Whether a transformation may be picked from the view's scale type. */
    public boolean n = true;
    /** The resource class asked for (Drawable.class or Bitmap.class). */
    public Class E;
    /** The file path to load. */
    public String model;

    public h(b_2 glide, i manager, Class resourceClass, Context context) {
        this.E = resourceClass;
    }

    /** Sets the file path to load. */
    public h x(String path) {
        this.model = path;
        return this;
    }

    @Override
    public h clone() {
        return (h) super.clone();
    }

    /**
     * Decodes the file now, sampled down for the target's size (or 512 px) by the options'
     * downsample strategy, applies the options' transformation, and hands the bitmap to the target
     * on the executor. A file that does not decode leaves the target as it is. The listener is not used.
     */
    public void w(e_2 target, Object listener, a_2 options, Executor executor) {
        int width = target.view.getWidth() > 0 ? target.view.getWidth() : DEFAULT_SIZE;
        int height = target.view.getHeight() > 0 ? target.view.getHeight() : DEFAULT_SIZE;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(model, decode);
        if (decode.outWidth <= 0 || decode.outHeight <= 0) {
            return;
        }
        l strategy = options.strategy != null ? options.strategy : l.c;
        float scale = strategy.scale(decode.outWidth, decode.outHeight, width, height);
        int sample = 1;
        while (scale * sample * 2 <= 1) {
            sample *= 2;
        }
        decode.inJustDecodeBounds = false;
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(model, decode);
        if (bitmap == null) {
            return;
        }
        if (options.transformation != null) {
            bitmap = options.transformation.transform(bitmap, width, height);
        }
        Bitmap result = bitmap;
        executor.execute(() -> target.setResource(result));
    }
}
