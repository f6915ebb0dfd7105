package app.photo.editor.sticker;

import android.view.MotionEvent;

/** What an icon does with the gesture that starts on it; the view's current sticker is the target. */
public interface StickerIconEvent {

    default void onActionDown(StickerView view, MotionEvent event) {
    }

    default void onActionMove(StickerView view, MotionEvent event) {
    }

    default void onActionUp(StickerView view, MotionEvent event) {
    }
}
