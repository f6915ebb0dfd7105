/*
 * Loads an image and its mask from the file paths in the launching Intent's "image" and "mask"
 * extras, shows the mask at 70% opacity over the image, and lets the user draw or erase mask
 * strokes, undo and redo them, preview the cutout and save it. Strokes live in imageView.history,
 * while this activity owns maskBitmap and the maskCanvas drawn onto it. Undo and redrawMask
 * rebuild the mask by decoding the mask file again and replaying the strokes in history, while
 * redo paints just one stroke on top. The preview and the saved result are both made by drawing an
 * alpha-only copy of the mask through maskPaint, whose shader supplies the image's colours. The
 * fit transform is computed 100 ms after onCreate in a posted runnable, and fitMatrix is only
 * assigned once that runnable runs.
 */
package com.FenneMex.BackgrounRemover.activity;

import app.editor.mask.tools.DrawListener;
import app.editor.mask.tools.MagicListener;
import app.editor.mask.tools.MaskUpdateListener;
import app.editor.mask.tools.OnDrawListener;
import app.editor.mask.tools.SaveMaskTask;
import app.editor.mask.tools.StrokePath;
import a.f.b.a.a.e_2;
import app.ads.listener.MaskingAdVisibilityListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import c.b.c.h;

import com.FenneMex.BackgrounRemover.R;
import com.FenneMex.BackgrounRemover.views.BrushView;
import com.FenneMex.BackgrounRemover.views.MaskImageView;
import com.FenneMex.BackgrounRemover.views.MyImageView;
import com.google.android.gms.ads.AdView;

import java.util.Stack;

/** Displays oringinal image, mask and capable to edit the mask */
public class MaskingActivity extends h implements MyImageView.ActivityCallback,
        DrawListener, View.OnClickListener, OnDrawListener, MaskUpdateListener {

    public RelativeLayout adLayout;
    public Context context;
    /**
     * When true, the main and mask views show the composited cutout instead of the plain image and
     * the translucent mask; each mask update checks it to pick which bitmaps to refresh.
     */
    public boolean previewOn = false;
    public Button okButton;
    public ImageButton cancelButton;
    public LinearLayout brushLayout;
    public LinearLayout brushButton;
    public LinearLayout eraseButton;
    public LinearLayout drawButton;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public LinearLayout fitButton;
    public LinearLayout eyeButton;
    public LinearLayout howToButton;
    public LinearLayout magicButton;
    public ImageView offsetBrushView;
    public ImageView offsetTouchView;
    public ImageView drawIcon;
    public ImageView eraseIcon;
    public ImageView eyeIcon;
    public TextView drawLabel;
    public TextView eraseLabel;
    public TextView eyeLabel;
    public SeekBar brushSeekBar;
    public SeekBar offsetSeekBar;
    /**
     * Holds strokes taken off imageView.history by undo, most recent on top; redo pops from here
     * and appends back to history.
     */
    public Stack<StrokePath> redoStack = new Stack<>();
    /**
     * Set by redo to the stroke it restores; undo uses its own local variable of the same name.
     */
    public StrokePath curPath;
    /**
     * The photo decoded from the "image" extra; it is the source of maskPaint's shader, so cutout
     * colours come from it.
     */
    public Bitmap imageBitmap;
    /**
     * Mutable ARGB copy of the mask from the "mask" extra; undo and redrawMask replace it with a
     * fresh decode, so views holding the old object must be given the new one.
     */
    public Bitmap maskBitmap;
    public MaskImageView maskImageView;
    public MyImageView imageView;
    /**
     * Draws onto maskBitmap; after each re-decode it is pointed at the new bitmap with setBitmap
     * rather than being recreated.
     */
    public Canvas maskCanvas;
    /**
     * Its BitmapShader clamps imageBitmap at its edges, so an alpha-only bitmap drawn with it
     * takes the image's colour at each pixel, scaled by that pixel's alpha.
     */
    public Paint maskPaint;
    /**
     * The scale-and-centre transform from FitImageRunnable, kept apart from imageView.drawMatrix.
     */
    public Matrix fitMatrix;
    public Paint brushPaint;
    public BrushView brushView;
    /**
     * Destination of the saved cutout, set when OK is pressed.
     */
    public String outputPath;
    /**
     * Lets onResume skip the return animation on the first resume, since onCreate already chose
     * the entry animation.
     */
    public boolean firstResume = true;
    /**
     * Side length in pixels of the square brush preview bitmaps, read from the prev_width
     * dimension.
     */
    public int previewWidth;
    public LinearLayout offsetLayout;

    static {
        new Handler();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_masking);

        C().f();

        AdView adView = findViewById(R.id.adView);
        e_2.a_2 builder = new e_2.a_2();
        e_2 adRequest = new e_2(builder);
        adView.setAdListener(new MaskingAdVisibilityListener(this));
        adView.a(adRequest);

        previewWidth = getResources().getDimensionPixelOffset(R.dimen.prev_width);
        context = this;
        adLayout = findViewById(R.id.lv_adview);
        imageView = findViewById(R.id.my_image_view);
        imageView.setListener(this);
        imageView.setMagicListener(new MagicListenerStub());
        maskImageView = findViewById(R.id.mask_image_view);

        // Both bitmaps come from file paths passed as Intent extras; if a file cannot be decoded,
        // decodeFile returns null and the copy below throws.
        imageBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image"));
        maskBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("mask"));
        // A decoded bitmap may be immutable, and a Canvas can only draw on a mutable bitmap, so
        // the mask is copied before maskCanvas wraps it.
        maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
        maskCanvas = new Canvas(maskBitmap);
        imageView.setImageBitmap(imageBitmap);
        // Both views use MATRIX scale type so the same drawMatrix places image and mask on
        // identical pixels and strokes line up with the photo.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        maskImageView.setScaleType(ImageView.ScaleType.MATRIX);
        maskImageView.setAlpha(0.7f);
        maskImageView.setImageBitmap(maskBitmap);
        maskImageView.setOnDrawListener(this);
        imageView.setMaskImageView(maskImageView);
        imageView.setMaskUpdateListener(this);

        // FILTER_BITMAP_FLAG smooths the shaded image when the cutout is drawn.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        Shader shader = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(shader);
        // Delayed so the runnable reads imageView's width and height after onCreate has returned,
        // rather than the values at this point.
        new Handler().postDelayed(new FitImageRunnable(), 100);

        okButton = findViewById(R.id.btnOk);
        cancelButton = findViewById(R.id.btnCancel);

        drawButton = findViewById(R.id.btn_draw);
        brushLayout = findViewById(R.id.brush_layout);
        brushButton = findViewById(R.id.btn_brush);
        eraseButton = findViewById(R.id.btn_erase);

        undoButton = findViewById(R.id.btn_undo);
        redoButton = findViewById(R.id.btn_redo);
        fitButton = findViewById(R.id.btn_fit);
        eyeButton = findViewById(R.id.btn_eye);
        howToButton = findViewById(R.id.btn_howtodo);
        magicButton = findViewById(R.id.btn_magic);

        drawIcon = findViewById(R.id.iv_draw);
        eraseIcon = findViewById(R.id.iv_erase);
        eyeIcon = findViewById(R.id.iv_eye);
        drawLabel = findViewById(R.id.tv_draw);
        eraseLabel = findViewById(R.id.tv_erase);
        eyeLabel = findViewById(R.id.tv_eye);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        drawButton.setOnClickListener(this);
        brushButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        howToButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        fitButton.setOnClickListener(this);
        eyeButton.setOnClickListener(this);
        magicButton.setOnClickListener(this);

        brushSeekBar = findViewById(R.id.brush_seek_bar);
        brushSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekListener());
        brushView = findViewById(R.id.brush_view);
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(2f);
        brushPaint.setColor(Color.GREEN);

        // The preview panel's views are handed to imageView through its public fields: the overlay
        // shows the image, the preview view the mask, and the secondary preview a brush circle.
        imageView.panelView = findViewById(R.id.preview_layout);
        imageView.overlayImageView = findViewById(R.id.iv_bg);
        imageView.overlayImageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.previewImageView = findViewById(R.id.iv_mask);
        imageView.previewImageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.previewImageView.setImageBitmap(maskBitmap);
        imageView.secondaryPreview = findViewById(R.id.iv_circle);
        imageView.overlayImageView.setImageBitmap(imageBitmap);


        // A previewWidth-square bitmap with a green 2-pixel outline circle in its centre at the
        // brush view's starting radius; it is rebuilt whenever the brush slider is released.
        Bitmap brushBitmap  = Bitmap.createBitmap(previewWidth, previewWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(brushBitmap);
        canvas1.drawCircle(previewWidth/2f, previewWidth/2f, brushView.radius, brushPaint);
        imageView.secondaryPreview.setImageBitmap(brushBitmap);


        offsetLayout = findViewById(R.id.layout_offset);
        offsetBrushView = findViewById(R.id.iv_offset_brush);
        offsetTouchView = findViewById(R.id.iv_offset_touch);

        offsetSeekBar = findViewById(R.id.offset_seek_bar);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // On the first resume onCreate has already set the slide-in-right entry animation; later
        // resumes, when returning from another screen, use the platform's slide-in-left instead.
        if (!firstResume) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            firstResume = false;
        }

        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Cancel and back both end the screen with RESULT_CANCELED and no saved file.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Handles the editing buttons; OK saves the edited mask to a file
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnOk: {
                // The result has the mask's size; drawing the ALPHA_8 copy through maskPaint gives
                // a pixel with mask alpha 255 the image's full colour, while a pixel with alpha 0
                // stays transparent.
                Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
                        maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resultBitmap);
                Bitmap mutableMaskBitmap = maskBitmap.copy(Bitmap.Config.ALPHA_8, true);
                canvas.drawBitmap(mutableMaskBitmap, 0, 0, maskPaint);
                // The cutout is written as a PNG under the app's files directory, with this
                // activity set as the task's listener.
                outputPath = getFilesDir() + "/temppcutout.png";
                SaveMaskTask saveTask = new SaveMaskTask(resultBitmap, outputPath);
                saveTask.listener = this;
                saveTask.execute();
                break;
            }
            case R.id.btnCancel:
                onBackPressed();
                break;

            case R.id.btn_brush:
                // The brush button toggles the size panel; draw, erase, fit and eye all close it.
                if (brushLayout.getVisibility()==View.VISIBLE){
                    brushLayout.setVisibility(View.GONE);
                } else {
                    brushLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_howtodo:
                Toast.makeText(this,"Shows how to work!",Toast.LENGTH_SHORT).show();
                break;

            // Draw mode clears the xfermode so strokes paint normally over the mask, and the draw
            // icon and label show as selected.
            case R.id.btn_draw:
                brushLayout.setVisibility(View.GONE);
                drawIcon.setImageResource(R.drawable.ic_draw_on);
                eraseIcon.setImageResource(R.drawable.ic_erase_off);
                drawLabel.setTextColor(c.i.c.a_2.b(context,R.color.sub_btn_bg));
                eraseLabel.setTextColor(c.i.c.a_2.b(context,R.color.white));
                imageView.paint.setXfermode(null);
                break;

            // Erase mode sets CLEAR, so strokes wipe the mask's pixels to transparent; the flag
            // each stroke keeps in StrokePath.draw lets replay pick the matching mode.
            case R.id.btn_erase:
                brushLayout.setVisibility(View.GONE);
                drawIcon.setImageResource(R.drawable.ic_draw_off);
                eraseIcon.setImageResource(R.drawable.ic_erase_on);
                eraseLabel.setTextColor(c.i.c.a_2.b(context,R.color.sub_btn_bg));
                drawLabel.setTextColor(c.i.c.a_2.b(context,R.color.white));
                imageView.paint.setXfermode
                        (new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                break;

            case R.id.btn_undo: {
                // Undo example: with history [A draw, B erase, C draw], C moves to redoStack and
                // the mask is rebuilt from the file, then A is painted, then B is cleared.
                int undoPathCount = imageView.history.size();
                if (undoPathCount == 0) {
                    Toast.makeText(this, R.string.not_available, Toast.LENGTH_SHORT)
                            .show();
                    break;
                }

                StrokePath curPath = imageView.history.remove(undoPathCount - 1);
                redoStack.push(curPath);
                // A stroke cannot be taken back off a bitmap, so the mask is decoded afresh from
                // the file and the remaining strokes are replayed in order, each with its own
                // width and mode.
                maskBitmap = BitmapFactory
                        .decodeFile(getIntent().getStringExtra("mask"));
                maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
                maskCanvas.setBitmap(maskBitmap);

                // A copy of imageView.paint is used so changing the xfermode and width here leaves
                // the shared paint as it was.
                Paint drawPaint = new Paint();
                drawPaint.set(imageView.paint);
                for (StrokePath path : imageView.history) {
                    if (path.draw) {
                        drawPaint.setXfermode(null);
                    } else {
                        drawPaint.setXfermode(new PorterDuffXfermode(
                                PorterDuff.Mode.CLEAR));
                    }
                    drawPaint.setStrokeWidth(path.strokeWidth);
                    maskCanvas.drawPath(path.path, drawPaint);
                }

                // The result bitmap is handed to the views before it is drawn into; they hold the
                // same object, so they show the cutout once drawing finishes.
                if (previewOn) {
                    Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
                            maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    maskImageView.setImageBitmap(resultBitmap);
                    Canvas canvas = new Canvas(resultBitmap);
                    Bitmap mutableMaskBitmap = maskBitmap.copy(Bitmap.Config.ALPHA_8,
                            true);
                    canvas.drawBitmap(mutableMaskBitmap, 0, 0, maskPaint);
                    imageView.setImageBitmap(resultBitmap);
                    imageView.overlayImageView.setImageBitmap(resultBitmap);

                } else {
                    maskImageView.setImageBitmap(maskBitmap);
                }
                break;
            }
            case R.id.btn_redo:
                int redoPathCount = redoStack.size();
                if (redoPathCount == 0) {
                    Toast.makeText(this, R.string.not_available, Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                // Redo draws only the restored stroke on top of the current mask. This is correct
                // only while maskBitmap already reflects every stroke in imageView.history.
                curPath = redoStack.pop();
                // The stroke goes back at the end of history so a later undo or redrawMask replays
                // it in its original place.
                imageView.history.add(curPath);
                Paint drawPaint = new Paint();
                drawPaint.set(imageView.paint);
                if (curPath.draw) {
                    drawPaint.setXfermode(null);
                } else {
                    drawPaint.setXfermode(new PorterDuffXfermode(
                            PorterDuff.Mode.CLEAR));
                }
                // Each stroke keeps its own width, so a stroke restored after the brush slider
                // moved still has its original size.
                drawPaint.setStrokeWidth(curPath.strokeWidth);
                maskCanvas.drawPath(curPath.path, drawPaint);

                if (previewOn) {
                    Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
                            maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    maskImageView.setImageBitmap(resultBitmap);
                    Canvas canvas = new Canvas(resultBitmap);
                    Bitmap mutableMaskBitmap = maskBitmap.copy(Bitmap.Config.ALPHA_8,
                            true);
                    canvas.drawBitmap(mutableMaskBitmap, 0, 0, this.maskPaint);
                    imageView.setImageBitmap(resultBitmap);
                    imageView.overlayImageView.setImageBitmap(resultBitmap);
                } else {
                    maskImageView.setImageBitmap(maskBitmap);
                    imageView.previewImageView.setImageBitmap(maskBitmap);
                }
                break;

            // Copies the stored fit into drawMatrix and applies it to both image and mask so they
            // stay aligned.
            case R.id.btn_fit:
                brushLayout.setVisibility(View.GONE);
                // set copies the values, so later pans and zooms on drawMatrix leave
                // fitMatrix unchanged.
                imageView.drawMatrix.set(fitMatrix);
                imageView.setImageMatrix(imageView.drawMatrix);
                maskImageView.setImageMatrix(imageView.drawMatrix);
                break;

            case R.id.btn_eye:
                brushLayout.setVisibility(View.GONE);
                // The eye button flips previewOn and swaps the views between the cutout composite
                // and the plain image under the translucent mask.
                previewOn = !previewOn;
                if (previewOn) {
                    eyeIcon.setImageResource(R.drawable.ic_eye_on);
                    eyeLabel.setText(R.string.view);
                    // previewImageView is hidden while previewing and shown again when preview
                    // ends.
                    imageView.previewImageView.setVisibility(View.INVISIBLE);
                    Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
                            maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    maskImageView.setImageBitmap(resultBitmap);
                    Canvas canvas = new Canvas(resultBitmap);
                    Bitmap mutableMaskBitmap = maskBitmap.copy(Bitmap.Config.ALPHA_8,
                            true);
                    canvas.drawBitmap(mutableMaskBitmap, 0, 0, this.maskPaint);
                    imageView.setImageBitmap(resultBitmap);
                    imageView.overlayImageView.setImageBitmap(resultBitmap);
                } else {
                    eyeIcon.setImageResource(R.drawable.ic_eye_off);
                    eyeLabel.setText(R.string.hide);

                    // Turning preview off gives imageBitmap back to the main and overlay views and
                    // the current maskBitmap back to both mask views.
                    imageView.setImageBitmap(imageBitmap);
                    imageView.previewImageView.setVisibility(View.VISIBLE);

                    imageView.overlayImageView.setImageBitmap(imageBitmap);
                    maskImageView.setImageBitmap(maskBitmap);
                    imageView.previewImageView.setImageBitmap(maskBitmap);
                }
                break;

            case R.id.btn_magic:
                break;

            default:
                break;
        }

    }

    /**
     * Maps the slider to a brush diameter of 20 plus progress pixels, so progress 0 gives 20, and
     * progress 30 gives 50 with radius 25.
     */
    public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            imageView.strokeSize = 20 + progress;
            // The radius is set before changeBrushSize runs because that method draws its circles
            // from brushView.radius.
            brushView.radius = imageView.strokeSize / 2f;
            brushView.invalidate();
            changeBrushSize();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // brushView shows the brush circle only while the slider is being dragged.
            brushView.radius = imageView.strokeSize / 2f;
            brushView.setVisibility(View.VISIBLE);
            brushView.invalidate();

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            brushView.setVisibility(View.GONE);
            // Rebuilds the panel's brush preview at the final radius, centred in a previewWidth
            // square.
            Bitmap brushBitmap  = Bitmap.createBitmap(previewWidth, previewWidth, Bitmap.Config.ARGB_8888)
                    .copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas1 = new Canvas(brushBitmap);
            canvas1.drawCircle(previewWidth/2f, previewWidth/2f, brushView.radius, brushPaint);
            imageView.secondaryPreview.setImageBitmap(brushBitmap);

        }
    }

    /**
     * Moves the brush marker and sets imageView.offsetY to four pixels per step of progress.
     */
    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            LinearLayout.LayoutParams brushLayoutParam = (LinearLayout.LayoutParams) offsetBrushView.getLayoutParams();
            // The bottom margin is 4 times progress minus the stroke size, so progress 10 with
            // stroke size 50 gives a margin of -10 and an offsetY of 40.
            brushLayoutParam.setMargins(0, 0, 0, (progress << 2) - imageView.strokeSize);
            offsetBrushView.setLayoutParams(brushLayoutParam);
            imageView.offsetY = progress << 2;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The offset preview is visible only while the slider is dragged, then becomes
            // INVISIBLE so it keeps its place in the layout.
            offsetLayout.setVisibility(View.VISIBLE);

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            offsetLayout.setVisibility(View.INVISIBLE);
        }
    }
    /** Colculates Transformation matrix and fit the image inside imageview */
    public class FitImageRunnable implements Runnable {
        @Override
        public void run() {
            // Scales by the smaller of the width and height ratios so the whole image fits, then
            // centres it: a 2000×1000 image in a 1080×1500 view gets scale 0.54, scaled size
            // 1080×540, and a shift of (0, 480).
            Matrix matrix = new Matrix();
            float scale = Math.min(
                    (float) imageView.getWidth() / (float) imageBitmap.getWidth(),
                    (float) imageView.getHeight() / (float) imageBitmap.getHeight()
            );
            matrix.postScale(scale, scale);
            matrix.postTranslate(
                    (imageView.getWidth() - scale * imageBitmap.getWidth()) / 2,
                    (imageView.getHeight() - scale * imageBitmap.getHeight()) / 2
            );
            imageView.drawMatrix = matrix;
            // The fit is kept as a separate copy so the fit button can restore it after
            // drawMatrix has been changed.
            fitMatrix = new Matrix();
            fitMatrix.set(matrix);
            imageView.setImageMatrix(imageView.drawMatrix);
            maskImageView.setImageMatrix(imageView.drawMatrix);
        }
    }

    /**
     * Builds two size×size bitmaps for the offset preview, an outline circle of radius minus 1 for
     * the brush view and a filled circle of radius minus 5 for the touch view; with size 50 those
     * radii are 24 and 20, both centred at 25.
     */
    private void changeBrushSize() {
        Log.e("MaskActivity", "changeBrushSize");
        int size = imageView.strokeSize;
        Bitmap drawBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Bitmap fillBitmap  = drawBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas1 = new Canvas(drawBitmap);
        Canvas canvas2 = new Canvas(fillBitmap);

        canvas1.drawCircle( brushView.radius, brushView.radius, brushView.radius - 1, brushPaint);
        Paint fillPaint = new Paint(brushPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas2.drawCircle( brushView.radius, brushView.radius, brushView.radius - 5, fillPaint);
        offsetBrushView.setImageBitmap(drawBitmap);
        offsetTouchView.setImageBitmap(fillBitmap);
    }

    /**
     * Redraws the mask according to changes.
     */
    @Override
    public void redrawMask() {
        // Rebuilds the mask the same way as undo, from the decoded file plus each stroke in
        // imageView.history, without changing history or redoStack; it is registered with
        // imageView as its MaskUpdateListener in onCreate.
        maskBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("mask"));
        maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        maskCanvas.setBitmap(maskBitmap);
        Paint drawPaint = new Paint();
        drawPaint.set(imageView.paint);
        Log.d("MaskActivity","Before While Loop");
        for (StrokePath path : imageView.history) {
            Log.d("MaskActivity1","After While Loop");
            if (path.draw) {
                drawPaint.setXfermode(null);
            } else {
                drawPaint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.CLEAR));
            }
            drawPaint.setStrokeWidth(path.strokeWidth);
            maskCanvas.drawPath(path.path, drawPaint);
        }
        // Outside preview both mask views are pointed at the new bitmap, since the old object is
        // no longer drawn on.
        if (previewOn) {
            Bitmap resultBitmap = Bitmap.createBitmap(maskBitmap.getWidth(),
                    maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            maskImageView.setImageBitmap(resultBitmap);
            Canvas canvas = new Canvas(resultBitmap);
            Bitmap mutableMaskBitmap = maskBitmap.copy(Bitmap.Config.ALPHA_8, true);
            canvas.drawBitmap(mutableMaskBitmap, 0, 0, maskPaint);
            imageView.setImageBitmap(resultBitmap);
            imageView.overlayImageView.setImageBitmap(resultBitmap);
        } else {
            maskImageView.setImageBitmap(maskBitmap);
            imageView.previewImageView.setImageBitmap(maskBitmap);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Given to imageView in onCreate as its magic listener; it adds no members of its own.
     */
    public class MagicListenerStub implements MagicListener {
    }
}
