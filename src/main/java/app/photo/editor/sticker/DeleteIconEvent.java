/*
 * An icon release deletes the selected sticker, and StickerView.remove then clears the selection.
 */
package app.photo.editor.sticker;

import android.view.MotionEvent;

/** Removes the current sticker. */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.remove(view.current);
    }
}
