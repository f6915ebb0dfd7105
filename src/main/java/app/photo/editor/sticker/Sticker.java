package app.photo.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Something a StickerView draws. It lives in its own getWidth() x getHeight() space, which
 * matrix maps into the view; flipped mirrors the content inside that space.
 */
public abstract class Sticker {

    public Matrix matrix = new Matrix();
    public boolean flipped;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /**
     * Returns the corners left-top, right-top, left-bottom, right-bottom and then the centre, in
     * view coordinates, as x, y pairs. An icon's position indexes the corners.
     */
    public float[] getMappedPoints() {
        float width = getWidth();
        float height = getHeight();
        float[] points = {0, 0, width, 0, 0, height, width, height, width / 2, height / 2};
        matrix.mapPoints(points);
        return points;
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
