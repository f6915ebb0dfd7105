package app.editor.mask.tools;

import android.content.Context;
import android.view.MotionEvent;

/**
 * State of a two-finger move. MyImageView's TouchHandler holds the gesture logic and reads and
 * sets these fields.
 */
public class MultiTouchDetector {

    public Context context;
    public MultiTouchListener listener;
    public boolean gestureInProgress;
    public boolean invalidGesture;
    /** Copy of the event the last move was measured from. */
    public MotionEvent previousEvent;
    public float currentPressure;
    public float previousPressure;
    public float currentFocusX;
    public float currentFocusY;
    public float previousFocusX;
    public float previousFocusY;

    public MultiTouchDetector(Context context, MultiTouchListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A move needs at least two fingers. */
    public boolean isInvalidGesture(MotionEvent event) {
        return event.getPointerCount() < 2;
    }

    public void resetState() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        gestureInProgress = false;
        invalidGesture = false;
    }

    /** Takes the focus and pressure of previousEvent and of the given event. */
    public void updateState(MotionEvent event) {
        float[] previous = focus(previousEvent);
        float[] current = focus(event);
        previousFocusX = previous[0];
        previousFocusY = previous[1];
        previousPressure = previous[2];
        currentFocusX = current[0];
        currentFocusY = current[1];
        currentPressure = current[2];
    }

    /** Mean x and y and summed pressure of the pointers, leaving out a pointer going up. */
    public static float[] focus(MotionEvent event) {
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0f, y = 0f, pressure = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            x += event.getX(i);
            y += event.getY(i);
            pressure += event.getPressure(i);
            count++;
        }
        return new float[]{x / count, y / count, pressure};
    }

    public static class MultiTouchListener {
        /** Called when a two-finger move starts. */
        public boolean onMoveBegin(MultiTouchDetector detector) {
            return true;
        }
    }
}
