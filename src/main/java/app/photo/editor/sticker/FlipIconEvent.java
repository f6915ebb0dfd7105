package app.photo.editor.sticker;

import android.view.MotionEvent;

/** Mirrors the current sticker horizontally; a second flip restores it. */
public class FlipIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.current.flipped = !view.current.flipped;
    }
}
