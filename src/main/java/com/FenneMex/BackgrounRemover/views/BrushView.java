/*
 * Draws its image, then a filled, anti-aliased red circle of the given radius centred in the view,
 * which gives a dot the size of the brush.
 */
package com.FenneMex.BackgrounRemover.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BrushView extends AppCompatImageView {
    public Paint paint;
    /**
     * Half of 65, which is the default strokeSize of MyImageView, so by default the dot's diameter
     * equals the brush diameter.
     */
    public float radius=65f/2;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
        canvas.drawCircle(getWidth()/2f, getHeight()/2f, radius, paint);
    }
}
