package app.photo.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers in order, the last on top. A touch on a sticker selects it and a drag moves
 * it; the selected sticker gets a border and, at its corners, the icons, whose events handle a
 * gesture that starts on them. Touches elsewhere go to the normal View handling (click).
 */
public class StickerView extends View {

    /** When set, a dragged sticker keeps its centre inside the view. */
    public boolean constrained;
    /** Hides the border and icons, e.g. while the view is captured for saving. */
    public boolean hideBorders;
    public OperationListener operationListener;
    public List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size; they are placed once it has one. */
    public List<Sticker> unplaced = new ArrayList<>();
    public List<StickerIcon> icons = new ArrayList<>();
    public Sticker current;
    public StickerIcon activeIcon;
    /** Whether the gesture in progress started on a sticker or an icon. */
    public boolean tracking;
    public float downX, downY;
    /** The current sticker's matrix at the down event. */
    public Matrix downMatrix = new Matrix();
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float iconRadius;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = new ArrayList<>(icons);
        invalidate();
    }

    /** Adds the sticker on top and selects it; it is centred, scaled down to fit when larger than the view. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        current = sticker;
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        invalidate();
    }

    public void place(Sticker sticker) {
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f, (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        if (current == sticker) {
            current = null;
        }
        invalidate();
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            for (Sticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current == null || hideBorders) {
            return;
        }
        float[] p = current.getMappedPoints();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (StickerIcon icon : icons) {
            float x = p[2 * icon.position];
            float y = p[2 * icon.position + 1];
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }

    /** The icon drawn under (x, y), or null when none is shown there. */
    public StickerIcon findIcon(float x, float y) {
        if (current == null || hideBorders) {
            return null;
        }
        float[] p = current.getMappedPoints();
        for (StickerIcon icon : icons) {
            if (Math.hypot(x - p[2 * icon.position], y - p[2 * icon.position + 1]) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /** The topmost sticker under (x, y), or null. */
    public Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            activeIcon = findIcon(x, y);
            Sticker touched = activeIcon != null ? current : findSticker(x, y);
            tracking = touched != null;
            if (tracking) {
                current = touched;
                downX = x;
                downY = y;
                downMatrix.set(current.matrix);
                if (activeIcon != null) {
                    activeIcon.iconEvent.onActionDown(this, event);
                }
            }
        }
        if (!tracking) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (activeIcon != null) {
                activeIcon.iconEvent.onActionMove(this, event);
            } else {
                current.matrix.set(downMatrix);
                current.matrix.postTranslate(x - downX, y - downY);
                if (constrained) {
                    float[] p = current.getMappedPoints();
                    current.matrix.postTranslate(Math.max(0, Math.min(getWidth(), p[8])) - p[8], Math.max(0, Math.min(getHeight(), p[9])) - p[9]);
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (activeIcon != null && action == MotionEvent.ACTION_UP) {
                activeIcon.iconEvent.onActionUp(this, event);
            }
            activeIcon = null;
            tracking = false;
        }
        invalidate();
        return true;
    }

    /** Receives sticker operations; nothing is reported to it yet. */
    public interface OperationListener {
    }
}
