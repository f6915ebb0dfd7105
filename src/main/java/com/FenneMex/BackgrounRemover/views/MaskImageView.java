/*
 * Draws its image, then a brush circle at the last touch point while the activity's zoom panel is
 * visible. The circle's diameter is the image view's stroke size, and it is drawn with the
 * activity's brush paint.
 */
package com.FenneMex.BackgrounRemover.views;

import app.editor.mask.tools.OnDrawListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.FenneMex.BackgrounRemover.activity.MaskingActivity;

public class MaskImageView extends AppCompatImageView {

    public OnDrawListener listener;
    public PointF touchPoint;

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // The listener must be a MaskingActivity. touchPoint must be set by the touch handler
        // before any draw that happens while the panel is visible.
        MaskingActivity activity = (MaskingActivity) listener;
        // Show the brush outline while the zoom panel is visible
        if (activity.imageView.panelView.getVisibility() == View.VISIBLE) {
            // Radius is half the stroke size, so a stroke size of 65 gives a circle of radius
            // 32.5.
            canvas.drawCircle(touchPoint.x, touchPoint.y, activity.imageView.strokeSize / 2f, activity.brushPaint);
        }
    }

    public void setOnDrawListener(OnDrawListener listener){
        this.listener=listener;
    }

}
