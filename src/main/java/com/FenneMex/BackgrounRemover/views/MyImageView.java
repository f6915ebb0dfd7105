/*
 * Shows an image that one finger paints on and two fingers zoom and pan. The touch handler sends
 * every event to a pinch detector and a two-finger pan detector. Either gesture scales or shifts
 * drawMatrix, copies it to the mask view and turns drawEnabled off until the gesture ends. While
 * drawing is on, touch points are mapped through drawMatrix into image coordinates and built into
 * a path. That path is drawn on the activity's mask canvas and saved to history on release. A zoom
 * panel shows the area under the finger and slides away when the finger gets close to it.
 */
package com.FenneMex.BackgrounRemover.views;

import app.editor.mask.tools.DrawListener;
import app.editor.mask.tools.MagicListener;
import app.editor.mask.tools.MultiTouchDetector;
import app.editor.mask.tools.StrokePath;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.FenneMex.BackgrounRemover.activity.MaskingActivity;

import java.util.ArrayList;

public class MyImageView extends AppCompatImageView {

    /**
     * Cast to MaskingActivity on every pinch, pan and stroke move, so it must be that activity.
     */
    public DrawListener drawListener;
    public Context context;
    /**
     * Image-to-screen transform shared with the mask view. While it is null, onTouch paints
     * nothing and hides the panel.
     */
    public Matrix drawMatrix;
    public ScaleGestureDetector scaleDetector;
    public MultiTouchDetector touchDetector;
    public Paint paint;
    public Path path;
    /**
     * Last stroke point, in image coordinates rather than screen coordinates.
     */
    public float lastX;
    public float lastY;
    /**
     * Brush diameter in screen pixels. The paint width is divided by the current zoom so the
     * stroke looks this wide on screen, and the mask view uses half of it as its circle radius.
     */
    public int strokeSize=65;
    /**
     * Subtracted from every touch y, including batched historical samples, before the point is
     * mapped into the image.
     */
    public int offsetY=0;
    public MagicListener magicListener;
    /**
     * Finished strokes, used for undo. Adding one clears the activity's redoStack.
     */
    public ArrayList<StrokePath> history=new ArrayList<>();
    /**
     * Scratch copy of drawMatrix, shifted on each painting touch for the panel's views.
     */
    public Matrix tempMatrix = new Matrix();
    public ImageView overlayImageView;
    public ImageView previewImageView;
    public ImageView secondaryPreview;
    public RelativeLayout panelView;
    public MaskImageView maskImageView;
    /**
     * This same PointF object is handed to the mask view, so its circle follows each update
     * without being reassigned.
     */
    public PointF touchPoint;
    /**
     * True while the panel sits at its top position with zero margins; false once it has moved to
     * the bottom.
     */
    public boolean panelHidden=true;

    public MyImageView(Context context){
        super(context, null);
        this.context = context;
        init();
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Shared by both constructors. Sets up both detectors, a round-jointed, round-capped stroke
     * paint and the touch handler, and clears the flag that lets the view skip onDraw.
     */
    public void init(){
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        touchDetector = new MultiTouchDetector(context, new MultiTouchCallback());
        touchPoint=new PointF();
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
        setWillNotDraw(false);
        setOnTouchListener(new TouchHandler());
    }

    /**
     * Empty marker interface; every use casts it to MaskingActivity.
     */
    public ActivityCallback activityCallback;
    /**
     * False during a pinch or two-finger pan so those touches do not paint. The gesture-end paths
     * set it back to true.
     */
    public boolean drawEnabled=true;


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("MyImageView", "onDraw");

        if (drawEnabled && drawMatrix!=null){
            // Clip drawing to the visible part of the image
            drawMatrix.getValues(matrixValues);
            float left = matrixValues[2];
            float top = matrixValues[5];
            float right = left + matrixValues[0] * 0;
            float bottom = top + matrixValues[4] * 0;

            left = left < 0 ? 0 : left;
            top = top >= 0 ? top : 0;
            right = right > getWidth() ? getWidth() : right;
            bottom = bottom > getHeight() ? getHeight() : bottom;

            canvas.clipRect(left, top, right, bottom);
        }
    }


    /**
     * Matrix.getValues layout as used here: index 0 is x scale, 2 is x translation, 4 is y scale
     * and 5 is y translation.
     */
    public float[] matrixValues = new float[9];

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refit the image and mask matrices to the new view size
        MaskingActivity activity = (MaskingActivity) activityCallback;
        Log.e("MaskActivity1", "initMyImageView");
        // Nothing is refit until the activity has a fit matrix and the image view has a draw
        // matrix.
        if (activity.fitMatrix != null) {
            Matrix imageMatrix = activity.imageView.drawMatrix;
            if (imageMatrix != null) {
                float scale = 1.0f;
                float[] values = new float[9];
                activity.fitMatrix.getValues(values);
                // Bitmap size on screen under fitMatrix. The refit below only rescales when this
                // overflows the new view size.
                float scaledWidth = activity.imageBitmap.getWidth() * values[0];
                float scaledHeight = activity.imageBitmap.getHeight() * values[4];
                if (scaledWidth > w || scaledHeight > h) {
                    // The smaller size ratio keeps the old view's content inside the new one. For
                    // example, a height change from 1000 to 800 at the same width gives a scale of
                    // 0.8, applied to both matrices.
                    scale = Math.min((float) w / oldw, (float) h / oldh);
                    activity.fitMatrix.postScale(scale, scale);
                    activity.imageView.drawMatrix.postScale(scale, scale);
                }
                // Recentres the content. In the 1000-to-800 example at width 1080, dx is (1080 -
                // 864) / 2 = 108 and dy is (800 - 800) / 2 = 0. With no rescale the scale stays 1,
                // and each offset is half the size change.
                float dx = (w - oldw * scale) / 2f;
                float dy = (h - scale * oldh) / 2f;
                activity.fitMatrix.postTranslate(dx, dy);
                activity.imageView.drawMatrix.postTranslate(dx, dy);
                // Both views get the same matrix so the mask stays aligned with the image.
                activity.imageView.setImageMatrix(activity.imageView.drawMatrix);
                activity.maskImageView.setImageMatrix(activity.imageView.drawMatrix);
            }
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Drops the unfinished stroke and asks the activity to redraw its mask. Painting stays
            // off until onScaleEnd.
            path.reset();
            ((MaskingActivity) activityCallback).redrawMask();
            drawEnabled = false;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = detector.getScaleFactor();
            // Scales around the pinch focus so the point between the fingers stays in place; a
            // factor of 1.1 enlarges by 10 percent for that event.
            drawMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(drawMatrix);
            MaskingActivity activity = (MaskingActivity) drawListener;
            Log.e("MaskActivity", "onMatrix");
            activity.maskImageView.setImageMatrix(drawMatrix);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            drawEnabled = true;
        }
    }

    public class MultiTouchCallback extends MultiTouchDetector.MultiTouchListener {
        /**
         * Same reset as at the start of a pinch, but for a two-finger pan.
         */
        public boolean onMoveBegin(MultiTouchDetector detector) {
            path.reset();
            ((MaskingActivity) activityCallback).redrawMask();
            drawEnabled = false;
            return true;
        }
    }

    public class TouchHandler implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e("MyImageView", "onTouch");
            // Every event reaches the pinch detector first, and it may change drawEnabled before
            // the painting code below checks it.
            scaleDetector.onTouchEvent(event);

            // Two-finger pan handling
            MultiTouchDetector detector = touchDetector;
            // The action is masked so second-finger down and up events are recognised; the
            // painting switch below uses the raw action instead.
            int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
            if (!detector.gestureInProgress) {
                if (maskedAction == MotionEvent.ACTION_MOVE) {
                    // A gesture rejected at pointer down is checked again on each move, and the
                    // assignment stores the new result. The pan starts as soon as the check
                    // passes.
                    if (detector.invalidGesture && !(detector.invalidGesture = detector.isInvalidGesture(event))) {
                        detector.listener.onMoveBegin(detector);
                        detector.gestureInProgress = true;
                    }
                } else if (maskedAction == MotionEvent.ACTION_POINTER_DOWN) {
                    // A second finger starts a fresh pan: the state is reset and this event is
                    // kept as the reference for the first delta.
                    detector.resetState();
                    detector.previousEvent = MotionEvent.obtain(event);
                    detector.updateState(event);
                    if (!(detector.invalidGesture = detector.isInvalidGesture(event))) {
                        detector.listener.onMoveBegin(detector);
                        detector.gestureInProgress = true;
                    }
                }
            } else if (maskedAction == MotionEvent.ACTION_MOVE) {
                detector.updateState(event);
                // Pans only when the pressure ratio is positive. A zero or negative ratio skips
                // the move and keeps the old reference event.
                if (!(detector.currentPressure / detector.previousPressure <= 0.0f)) {
                    // Moves the image by the change in the fingers' focus point. For example, a
                    // focus moving from (400, 600) to (420, 590) shifts the image by (20, -10).
                    drawMatrix.postTranslate(detector.currentFocusX - detector.previousFocusX,
                            detector.currentFocusY - detector.previousFocusY);
                    setImageMatrix(drawMatrix);
                    MaskingActivity activity = (MaskingActivity) drawListener;
                    Log.e("MaskActivity", "onMatrix");
                    activity.maskImageView.setImageMatrix(drawMatrix);
                    // The old reference is recycled before it is replaced, so each obtained copy
                    // is released.
                    detector.previousEvent.recycle();
                    detector.previousEvent = MotionEvent.obtain(event);
                }
            } else if (maskedAction == MotionEvent.ACTION_CANCEL) {
                // Drawing resumes only if a valid pan was running; a rejected gesture leaves
                // drawEnabled as it was.
                if (!detector.invalidGesture) {
                    drawEnabled = true;
                }
                detector.resetState();
            } else if (maskedAction == MotionEvent.ACTION_POINTER_UP) {
                detector.updateState(event);
                if (!detector.invalidGesture) {
                    drawEnabled = true;
                }
                detector.resetState();
            }

            if(drawEnabled && drawMatrix!=null) {
                touchPoint.set(event.getX(),event.getY()-offsetY);
                maskImageView.touchPoint=touchPoint;
                // Uses the raw action, so second-finger pointer actions fall to default, are not
                // equal to ACTION_MOVE there, and add nothing to the path.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("MyImageView", "action 0 started");
                        Log.e("MyImageView", "action == 0");
                        float touchX = touchPoint.x;
                        drawMatrix.getValues(matrixValues);
                        // Divides by the zoom so the mask stroke covers strokeSize screen pixels:
                        // at scale 2, a 65-pixel brush paints 32.5 image pixels.
                        paint.setStrokeWidth(strokeSize / matrixValues[0]);
                        // Screen to image is done by subtracting the translation and dividing by
                        // the scale. At translation 100 and scale 2, x = 300 maps to (300 - 100) /
                        // 2 = 100.
                        lastX = (touchPoint.x - matrixValues[2]) / matrixValues[0];
                        lastY = (touchPoint.y - matrixValues[5]) / matrixValues[4];
                        path.moveTo(lastX, lastY);
                        // Adds a segment so path.isEmpty() becomes false, which the move and up
                        // branches require.
                        path.lineTo(lastX, lastY);
                        panelView.setVisibility(View.VISIBLE);
                        Log.d("MyImageView", "action 0 end");
                        break;
                    default:
                        Log.d("MyImageView", "action 1 started");
                        Log.e("MyImageView", "action == 1");
                        // Moves that arrive before any ACTION_DOWN, or after a gesture has reset
                        // the path, find it empty and are ignored. Scale and translation come from
                        // matrixValues as last filled by ACTION_DOWN or onDraw.
                        if (event.getAction() == MotionEvent.ACTION_MOVE && !path.isEmpty()){
                            // Samples batched into this event are added first so fast strokes keep
                            // their shape.
                            final int N = event.getHistorySize();
                            for (int i = 0; i < N; ++i) {
                                float historicalX = event.getHistoricalX(i);
                                float historicalY = event.getHistoricalY(i)-offsetY;
                                lastX = (historicalX - matrixValues[2]) / matrixValues[0];
                                lastY = (historicalY - matrixValues[5]) / matrixValues[4];
                                path.lineTo(lastX, lastY);
                            }
                            lastX = (touchPoint.x - matrixValues[2]) / matrixValues[0];
                            lastY = (touchPoint.y - matrixValues[5]) / matrixValues[4];
                            path.lineTo(lastX, lastY);

                            MaskingActivity activity = (MaskingActivity) drawListener;
                            Log.e("MaskActivity", "onPath");
                            // The whole path since ACTION_DOWN is drawn again on every move.
                            activity.maskCanvas.drawPath(path, activity.imageView.paint);
                            // With preview on, an alpha-only copy of the mask is drawn with
                            // maskPaint into a new ARGB bitmap, which is shown on the mask, image
                            // and overlay views. Otherwise the mask bitmap itself is shown.
                            if (activity.previewOn) {
                                Bitmap bitmap = Bitmap.createBitmap(activity.maskBitmap.getWidth(),
                                        activity.maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                activity.maskImageView.setImageBitmap(bitmap);
                                new Canvas(bitmap).drawBitmap(activity.maskBitmap.copy(Bitmap.Config.ALPHA_8, true),
                                        0.0f, 0.0f, activity.maskPaint);
                                activity.imageView.setImageBitmap(bitmap);
                                activity.imageView.overlayImageView.setImageBitmap(bitmap);
                            } else {
                                activity.maskCanvas.drawPath(path, activity.imageView.paint);
                                activity.maskImageView.setImageBitmap(activity.maskBitmap);
                                activity.imageView.previewImageView.setImageBitmap(activity.maskBitmap);
                            }
                        }
                        Log.d("MyImageView", "action 1 End");
                        break;
                    // Ends a stroke only if it has segments. The stroke is saved with its width
                    // and a flag that is true when the paint has no transfer mode; then the redo
                    // stack is cleared and the panel hidden.
                    case MotionEvent.ACTION_UP:
                        if (!path.isEmpty()) {
                            MaskingActivity activity = (MaskingActivity) activityCallback;
                            StrokePath stroke = new StrokePath(activity.imageView.path,
                                    activity.imageView.paint.getXfermode()==null);
                            Log.wtf("undo", stroke.draw+"");
                            stroke.strokeWidth = activity.imageView.paint.getStrokeWidth();
                            activity.imageView.history.add(stroke);
                            activity.redoStack.clear();
                            panelView.setVisibility(View.INVISIBLE);
                            // Reset after saving so the next ACTION_DOWN starts a new path.
                            path.reset();
                        }

                        break;
                }
                // Size of the corner zone that moves the panel: a 300-pixel-wide panel gives 390.
                int borderDistance = (int) (1.3 * panelView.getWidth());
                maskImageView.invalidate();
                tempMatrix.set(drawMatrix);
                // Shifts the image so the touched point lands at the panel centre. With a 300 by
                // 300 panel and a touch at (500, 700), the shift is (-350, -550), which puts that
                // point at (150, 150).
                tempMatrix.postTranslate(-touchPoint.x+panelView.getWidth()/2f,-touchPoint.y+panelView.getHeight()/2f);
                overlayImageView.setImageMatrix(tempMatrix);
                previewImageView.setImageMatrix(tempMatrix);
                // Move the zoom panel away from the touch point
                if (touchPoint.x <= borderDistance && touchPoint.y <= borderDistance && panelHidden){
                    panelHidden=false;
                    TranslateAnimation anim = new TranslateAnimation(0,0,0,getHeight()-panelView.getHeight());
                    anim.setDuration(500);
                    // The animation does not keep its end position; PanelAnimationListener sets
                    // margins when it finishes so the panel stays there.
                    anim.setFillAfter(false);
                    anim.setAnimationListener(new PanelAnimationListener());
                    panelView.startAnimation(anim);
                }else if(touchPoint.x <= borderDistance && touchPoint.y>=getHeight()-borderDistance && !panelHidden){
                    panelHidden=true;
                    TranslateAnimation anim = new TranslateAnimation(0,0,0,-(getHeight()-panelView.getHeight()));
                    anim.setDuration(500);
                    anim.setFillAfter(false);
                    anim.setAnimationListener(new PanelAnimationListener());
                    panelView.startAnimation(anim);
                }

            }else{
                // The panel is hidden whenever painting is off or no matrix is set.
                panelView.setVisibility(View.INVISIBLE);
            }
            // Always consumes the event, so later events of the same touch keep arriving here.
            return true;
        }
    }

    /**
     * Must be a MaskingActivity; it is cast in onSizeChanged, at gesture start and at stroke end.
     */
    public void setListener(ActivityCallback listener){
        this.activityCallback = listener;

    }


    /**
     * A view animation only moves how the panel is drawn, so once it finishes the end position is
     * applied as layout margins. The top margin is the view height minus the panel height at the
     * bottom, and zero at the top.
     */
    public class PanelAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation paramAnimation) {
            if (!panelHidden){
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(panelView.getWidth(), panelView.getHeight());
                lp.setMargins(0, getHeight() - panelView.getHeight(), 0, 0);
                panelView.setLayoutParams(lp);
            }else{
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(panelView.getWidth(), panelView.getHeight());
                lp.setMargins(0, 0, 0, 0);
                panelView.setLayoutParams(lp);
            }
        }
        @Override
        public void onAnimationRepeat(Animation paramAnimation) {}
        @Override
        public void onAnimationStart(Animation paramAnimation) {}
    }

    public void setMagicListener(MagicListener listener) { this.magicListener=listener; }

    public void setMaskImageView(MaskImageView imageView) { this.maskImageView=imageView; }

    /**
     * This listener must also be a MaskingActivity, because it is cast on every pan, pinch and
     * stroke move.
     */
    public void setMaskUpdateListener(DrawListener listener) { this.drawListener=listener; }

    public static interface ActivityCallback{
    }
}
