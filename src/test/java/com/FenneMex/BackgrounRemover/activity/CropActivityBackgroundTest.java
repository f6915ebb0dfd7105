/*
 * Drives CropActivityBackground under Robolectric from a MediaStore picture through the crop menu
 * item. A picture with a subject must open MaskingActivity with an image and a red mask, a missing
 * or empty picture must only toast, and the home arrow must finish the screen. The helpers idle
 * the main looper so posted work has run before the assertions.
 */
package com.FenneMex.BackgrounRemover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.ImageView;

import com.FenneMex.BackgrounRemover.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityBackgroundTest {

    @Before
    public void runTasksInline() {
        // BitmapSaveTask's doInBackground runs at once; onPostExecute still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A 200x150 white PNG in MediaStore, with a blue 80x70 rectangle in the middle when asked. */
    private static Uri picture(boolean subject) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (subject) {
            Paint paint = new Paint();
            paint.setColor(Color.BLUE);
            // Corners (60, 40) and (140, 110) give an 80x70 rectangle centred on (100, 75), the
            // middle of the 200x150 bitmap.
            new Canvas(bitmap).drawRect(60, 40, 140, 110, paint);
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Inserting empty ContentValues only creates the row; its content is the PNG written to
        // the stream below.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    private static CropActivityBackground start(Uri uri) {
        CropActivityBackground activity = Robolectric.buildActivity(CropActivityBackground.class,
                new Intent().putExtra("SELECTED_URI", uri.toString())).setup().get();
        // Idling runs the work the activity posted while starting, so the crop view has its
        // picture before any test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void crop(CropActivityBackground activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        // Lets onPostExecute, which waits for the main looper, run before the caller checks toasts
        // or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cropSegmentsAndOpensMaskingWithTheSubjectsMask() throws Exception {
        CropActivityBackground activity = start(picture(true));
        assertSame(activity.cropFragment, activity.getFragmentManager().findFragmentById(R.id.fragment_container));
        ImageView cropView = (ImageView) activity.cropFragment.c0;
        assertTrue(cropView.isShown());
        // A width of 200 shows the crop view holds the whole picture.
        assertEquals(200, cropView.getDrawable().getIntrinsicWidth());

        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        shadowOf(activity).clickMenuItem(R.id.menu_crop);
        // The menu is checked between the click and idling: while the task is pending, the loader
        // item shows and the crop item is hidden.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_loader).isVisible());
        assertFalse(menu.findItem(R.id.menu_crop).isVisible());
        shadowOf(Looper.getMainLooper()).idle();

        // After idling the task has finished, so the items swap back and the progress dialog is
        // gone.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_crop).isVisible());
        assertFalse(menu.findItem(R.id.menu_loader).isVisible());
        assertFalse(activity.progressDialog.isShowing());
        // getNextStartedActivity removes the intent it returns, so the second crop below sees only
        // its own start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaskingActivity.class.getName(), started.getComponent().getClassName());
        Bitmap image = BitmapFactory.decodeFile(started.getStringExtra("image"));
        int centre = image.getPixel(100, 75); // the crop is a JPEG: near blue
        // Allowing blue above 200 and red below 50 tolerates JPEG drift while still telling blue
        // from white.
        assertTrue(image.getWidth() == 200 && Color.blue(centre) > 200 && Color.red(centre) < 50);
        Bitmap mask = BitmapFactory.decodeFile(started.getStringExtra("mask"));
        assertEquals(Color.RED, mask.getPixel(100, 75));
        // (62, 42) is two pixels inside the rectangle's top-left corner, so the mask reaches the
        // subject's edge.
        assertEquals(Color.RED, mask.getPixel(62, 42));
        // Each corner and (30, 75), 30 pixels left of the rectangle, must be fully transparent in
        // the mask.
        for (int[] p : new int[][] {{0, 0}, {199, 0}, {0, 149}, {199, 149}, {30, 75}}) {
            assertEquals(0, Color.alpha(mask.getPixel(p[0], p[1])));
        }

        // A second crop, with an interstitial that fails to show, still opens the masking screen.
        activity.mInterstitialAd = MainActivityTest.adThatFailsToShow();
        crop(activity);
        assertEquals(MaskingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedCropAndEmptySegmentationToastAndOpenNothing() throws Exception {
        // The file is never written, so the crop fails and the toast must name its path.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        CropActivityBackground activity = start(Uri.fromFile(missing));
        crop(activity);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(missing.getPath()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // An all-white picture has nothing to segment, which must produce the Fail toast with no
        // dialog left open.
        activity = start(picture(false));
        crop(activity);
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeArrowClosesTheScreen() throws Exception {
        CropActivityBackground activity = start(picture(true));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
