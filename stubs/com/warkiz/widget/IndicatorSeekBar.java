// Stand-in for the IndicatorSeekBar widget (com.warkiz.widget): a plain track-and-thumb bar with float progress.
package com.warkiz.widget;

import a.h.a.f_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The range is read from the layout's android:min and android:max (0 and 100 when absent).
 * Dragging sets the progress, rounded to the decimal scale; every change, by drag or by
 * setProgress, is reported to the listener.
 */
public class IndicatorSeekBar extends View {

    public float min;
    public float max;
    public float progress;
    public int decimalScale = 0;
    public f_2 listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        String ns = "http://schemas.android.com/apk/res/android";
        // The library's own layout attributes for the range are isb_min and isb_max, which this
        // stub does not read.
        min = attrs == null ? 0 : attrs.getAttributeIntValue(ns, "min", 0);
        max = attrs == null ? 100 : attrs.getAttributeIntValue(ns, "max", 100);
        // Starts at 0 clamped into the range, so min 10 gives 10; the library reads isb_progress
        // instead.
        progress = Math.max(min, Math.min(max, 0));
    }

    public void setOnSeekChangeListener(f_2 listener) {
        this.listener = listener;
    }

    public void setDecimalScale(int scale) {
        decimalScale = scale;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * No clamping here, while the library keeps a set progress within min and max.
     */
    public void setProgress(float value) {
        change(value, false);
    }

    public void change(float value, boolean fromUser) {
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.a(this, progress, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pad = getHeight() / 2f;
        float fraction = (event.getX() - pad) / Math.max(1f, getWidth() - 2 * pad);
        fraction = Math.max(0f, Math.min(1f, fraction));
        double step = Math.pow(10, decimalScale);
        change((float) (Math.round((min + fraction * (max - min)) * step) / step), true);
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float pad = getHeight() / 2f;
        float fraction = max > min ? Math.max(0f, Math.min(1f, (progress - min) / (max - min))) : 0f;
        float x = pad + fraction * (getWidth() - 2 * pad);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(pad / 4);
        canvas.drawLine(pad, pad, getWidth() - pad, pad, paint);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawLine(pad, pad, x, pad, paint);
        canvas.drawCircle(x, pad, pad * 0.8f, paint);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }
}
