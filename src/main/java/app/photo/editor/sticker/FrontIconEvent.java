package app.photo.editor.sticker;

import android.view.MotionEvent;

/** Brings the current sticker in front of all others. */
public class FrontIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.stickers.remove(view.current);
        view.stickers.add(view.current);
    }
}
