package app.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that always maintains a square ratio by nature of it's width.
 */
public final class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context, null);
    }

    /**
     * Height is set to the measured width, so a width of 240 gives a 240x240 view.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
