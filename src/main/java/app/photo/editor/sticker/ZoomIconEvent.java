package app.photo.editor.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Scales and rotates the current sticker about its centre as the icon is dragged: the scale is
 * the ratio of the finger's distance from the centre to its distance at the down event, the
 * rotation the change of its angle.
 */
public class ZoomIconEvent implements StickerIconEvent {

    public float centerX, centerY, startDistance, startAngle;

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
        float[] points = view.current.getMappedPoints();
        centerX = points[8];
        centerY = points[9];
        startDistance = distance(event);
        startAngle = angle(event);
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        float scale = distance(event) / startDistance;
        Matrix matrix = view.current.matrix;
        matrix.set(view.downMatrix);
        matrix.postScale(scale, scale, centerX, centerY);
        matrix.postRotate(angle(event) - startAngle, centerX, centerY);
    }

    public float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX() - centerX, event.getY() - centerY);
    }

    public float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
    }
}
