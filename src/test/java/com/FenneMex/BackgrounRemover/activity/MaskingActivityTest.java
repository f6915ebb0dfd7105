/*
 * Drives MaskingActivity from a 100x100 photo and a half-opaque mask written to the app's files
 * dir, checking draw and erase strokes, undo and redo, two-finger panning and fit, the preview
 * toggle, the brush bars and the OK and cancel exits. Stroke helpers map bitmap coordinates to
 * view coordinates through imageView.drawMatrix, so start waits for layout and requires that
 * matrix before returning. Mask state is read as alpha on row 50 of maskBitmap, and stroke history
 * from imageView.history.
 */
package com.FenneMex.BackgrounRemover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.FenneMex.BackgrounRemover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MaskingActivityTest {

    static int photo(int x, int y) {
        // Each pixel's colour encodes its position: red is 2x, green is 2y and blue is fixed at
        // 100, e.g. (25,50) gives rgb(50,100,100); x = 99 gives 198, which still fits a byte.
        return Color.rgb(x * 2, y * 2, 100);
    }

    /** 100x100 photo; mask red-opaque on the left half, transparent on the right. */
    MaskingActivity start() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Bitmap mask = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++)
            for (int y = 0; y < 100; y++) {
                image.setPixel(x, y, photo(x, y));
                // Columns 0 to 49 are opaque red in the mask and columns 50 to 99 are transparent.
                mask.setPixel(x, y, x < 50 ? Color.RED : Color.TRANSPARENT);
            }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaskingActivity.class)
                .putExtra("image", write(image, new File(dir, "image.png")))
                .putExtra("mask", write(mask, new File(dir, "mask.png")));
        // Both bitmaps are passed as file paths in the "image" and "mask" extras.
        MaskingActivity a = Robolectric.buildActivity(MaskingActivity.class, intent).setup().get();
        // Idling 200 ms lets posted layout and fit work run; without it drawMatrix can be null and
        // strokes cannot be mapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(a.imageView.drawMatrix);
        return a;
    }

    static String write(Bitmap b, File f) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is returned so it can go straight into an intent extra.
        return f.getPath();
    }

    static void touch(MaskingActivity a, int action, float[] view) {
        // Times are fixed at 0; the event is recycled once the view has handled it.
        MotionEvent e = MotionEvent.obtain(0, 0, action, view[0], view[1], 0);
        a.imageView.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A one-finger vertical stroke at bitmap column x, from y 20 to 80. */
    static void stroke(MaskingActivity a, float x) {
        // Seven points from y 20 to 80 in steps of 10, each mapped through drawMatrix into view
        // coordinates before dispatch.
        for (int i = 0; i <= 6; i++) {
            float[] p = {x, 20 + i * 10};
            a.imageView.drawMatrix.mapPoints(p);
            touch(a, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p);
            // The stroke ends with UP at the same point as its last MOVE.
            if (i == 6) touch(a, MotionEvent.ACTION_UP, p);
        }
    }

    static int alpha(MaskingActivity a, int x) {
        // Row 50 lies inside every stroke's 20-to-80 span, so it shows whether the stroke changed
        // the mask.
        return Color.alpha(a.maskBitmap.getPixel(x, 50));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static int icon(Activity a, int id) {
        // Gives the resource id the ImageView's drawable was created from, so icons can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void drawAndEraseStrokesChangeTheMaskAndUndoRedoReplayThem() throws Exception {
        MaskingActivity a = start();
        click(a, R.id.btn_draw);
        assertEquals(2131165314, R.drawable.ic_draw_on);
        assertEquals(R.drawable.ic_draw_on, icon(a, R.id.iv_draw));
        assertEquals(R.drawable.ic_erase_off, icon(a, R.id.iv_erase));
        // Drawing over column 75 makes the transparent half opaque (255) and records one history
        // entry marked as a draw.
        stroke(a, 75);
        assertEquals(255, alpha(a, 75));
        assertEquals(1, a.imageView.history.size());
        assertTrue(a.imageView.history.get(0).draw);

        click(a, R.id.btn_erase);
        assertEquals(R.drawable.ic_draw_off, icon(a, R.id.iv_draw));
        assertEquals(R.drawable.ic_erase_on, icon(a, R.id.iv_erase));
        // Erasing over column 25 clears the opaque half to alpha 0 and adds a second entry.
        stroke(a, 25);
        assertEquals(0, alpha(a, 25));
        assertEquals(2, a.imageView.history.size());

        // The first undo reverts the erase only; the second reverts the draw and empties the
        // history.
        click(a, R.id.btn_undo);
        assertEquals(255, alpha(a, 25));
        assertEquals(255, alpha(a, 75));
        click(a, R.id.btn_undo);
        assertEquals(0, alpha(a, 75));
        assertEquals(0, a.imageView.history.size());
        // Two redos replay both strokes in order and restore the history to two entries.
        click(a, R.id.btn_redo);
        click(a, R.id.btn_redo);
        assertEquals(255, alpha(a, 75));
        assertEquals(0, alpha(a, 25));
        assertEquals(2, a.imageView.history.size());
        // The mask view must show the very same maskBitmap object.
        assertEquals(a.maskBitmap, ((BitmapDrawable) a.maskImageView.getDrawable()).getBitmap());
    }

    @Test
    public void undoAndRedoWithNothingToDoToastNotAvailable() throws Exception {
        MaskingActivity a = start();
        click(a, R.id.btn_undo);
        assertEquals(a.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts ensures the next assertion sees redo's own toast, not undo's.
        ShadowToast.reset();
        click(a, R.id.btn_redo);
        assertEquals(a.getString(R.string.not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoFingersMoveTheImageWithoutDrawingAndFitRestoresIt() throws Exception {
        MaskingActivity a = start();
        // One stroke first, so the history holds one entry before the move.
        stroke(a, 75);
        float[] fit = new float[9], moved = new float[9];
        a.fitMatrix.getValues(fit);
        touch(a, MotionEvent.ACTION_DOWN, new float[]{100, 100});
        // The pointer index sits in the action bits, so this is finger 1 going down alongside
        // finger 0.
        twoFingers(a, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0);
        // Both fingers move by (30,20) while staying 100 apart, so the image should pan by that
        // amount with no change of scale.
        twoFingers(a, MotionEvent.ACTION_MOVE, 30, 20);
        twoFingers(a, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 20);
        touch(a, MotionEvent.ACTION_UP, new float[]{130, 120});
        a.imageView.drawMatrix.getValues(moved);
        // Entries 2 and 5 are the matrix's x and y translation.
        assertEquals(fit[2] + 30, moved[2], 0.01);
        assertEquals(fit[5] + 20, moved[5], 0.01);
        // The mask view shares the image's matrix, so the two layers stay aligned.
        assertEquals(a.imageView.drawMatrix, a.maskImageView.getImageMatrix());
        assertEquals(1, a.imageView.history.size()); // no stroke from the move; redrawMask keeps the one before
        assertEquals(255, alpha(a, 75));

        // Fit puts both views back on fitMatrix.
        click(a, R.id.btn_fit);
        assertEquals(a.fitMatrix, a.imageView.drawMatrix);
        assertEquals(a.fitMatrix, a.maskImageView.getImageMatrix());

        // Turned: half as wide and twice as tall. The fit shrinks to the new width.
        View view = a.imageView;
        int width = view.getWidth() / 2, height = view.getHeight() * 2;
        // Relaying out at half the width and twice the height should recompute the fit for the new
        // size.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        a.fitMatrix.getValues(fit);
        // Entry 0 is the scale; times the 100-pixel bitmap width it must fit the new width, and
        // the x offset keeps the image inside it.
        assertTrue(fit[0] * 100 <= width);
        assertTrue(fit[2] >= 0 && fit[2] + fit[0] * 100 <= width + 0.01);
        assertEquals(a.fitMatrix, a.imageView.drawMatrix);
    }

    static void twoFingers(MaskingActivity a, int action, float dx, float dy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        // Pointer i sits at x 100 + 100i + dx and y 100 + dy, so the fingers stay 100 apart
        // horizontally.
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + 100 * i + dx;
            coords[i].y = 100 + dy;
            coords[i].pressure = 1;
        }
        // Two pointers, with x and y precision of 1 and all other flags 0.
        MotionEvent e = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        a.imageView.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void eyeSwitchesTheCutOutPreviewOnAndOff() throws Exception {
        MaskingActivity a = start();
        // The eye on shows the cut-out: photo colour where the mask is opaque, alpha 0 where it is
        // clear, and the preview view hidden.
        click(a, R.id.btn_eye);
        assertTrue(a.previewOn);
        assertEquals(R.drawable.ic_eye_on, icon(a, R.id.iv_eye));
        Bitmap shown = ((BitmapDrawable) a.imageView.getDrawable()).getBitmap();
        assertEquals(photo(25, 50), shown.getPixel(25, 50));
        assertEquals(0, Color.alpha(shown.getPixel(75, 50)));
        assertEquals(View.INVISIBLE, a.imageView.previewImageView.getVisibility());

        // The eye off restores the original image bitmap and shows the preview view again.
        click(a, R.id.btn_eye);
        assertTrue(!a.previewOn);
        assertEquals(R.drawable.ic_eye_off, icon(a, R.id.iv_eye));
        assertEquals(a.imageBitmap, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, a.imageView.previewImageView.getVisibility());
    }

    @Test
    public void brushAndOffsetBarsChangeTheBrushAndItsPreview() throws Exception {
        MaskingActivity a = start();
        click(a, R.id.btn_brush);
        assertEquals(View.VISIBLE, a.brushLayout.getVisibility());
        // Progress 30 gives a stroke size of 50, a preview radius of 25 (half of it) and a
        // 50-pixel-wide offset brush icon.
        a.brushSeekBar.setProgress(30);
        assertEquals(50, a.imageView.strokeSize);
        assertEquals(25f, a.brushView.radius, 0);
        assertEquals(50, a.offsetBrushView.getDrawable().getIntrinsicWidth());
        // Offset progress 10 gives offsetY 40 and a bottom margin of -10 on the offset brush view.
        a.offsetSeekBar.setProgress(10);
        assertEquals(40, a.imageView.offsetY);
        assertEquals(-10, ((LinearLayout.LayoutParams) a.offsetBrushView.getLayoutParams()).bottomMargin);
        // A second tap on the brush button hides the layout.
        click(a, R.id.btn_brush);
        assertEquals(View.GONE, a.brushLayout.getVisibility());
    }

    @Test
    public void howToShowsItsToastAndTheUnfilledBannerIsHidden() throws Exception {
        MaskingActivity a = start();
        // With no ad filled, the banner layout stays GONE.
        assertEquals(View.GONE, a.adLayout.getVisibility());
        click(a, R.id.btn_howtodo);
        assertEquals("Shows how to work!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okSavesThePngCutOutAndOpensTheEditor() throws Exception {
        MaskingActivity a = start();
        // OK finishes its work off the main thread, so the loop sleeps and idles for up to 2
        // seconds (100 tries of 20 ms) until an activity is started.
        click(a, R.id.btnOk);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(EditeImageActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cut = BitmapFactory.decodeFile(next.getStringExtra("cutout_path"));
        // The cut-out keeps the full 100-pixel width, the photo colours where the mask is opaque
        // and alpha 0 where it is clear.
        assertEquals(100, cut.getWidth());
        assertEquals(photo(25, 50), cut.getPixel(25, 50));
        assertEquals(photo(10, 90), cut.getPixel(10, 90));
        assertEquals(0, Color.alpha(cut.getPixel(75, 50)));
    }

    @Test
    public void cancelAndBackCloseWithResultCanceled() throws Exception {
        MaskingActivity a = start();
        // Cancel finishes the activity with RESULT_CANCELED.
        click(a, R.id.btnCancel);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        // A second activity is built for the back press because the first one is already
        // finishing.
        MaskingActivity b = start();
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
    }
}
