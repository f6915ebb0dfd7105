/*
 * Exercises the saved-pictures grid screen and the picture screen it opens under Robolectric,
 * using real PNG files written into a DCIM subfolder. The helpers follow the path a user takes.
 * png writes a flat-coloured picture, creations starts the grid activity, tapFirst clicks the
 * first cell and returns the intent it started, and saved feeds that intent to SaveImageActivity.
 * The tests then check the grid contents, the empty-folder image, the rating dialog and what
 * Submit starts, sharing through a content URI, and the home and back buttons. creations, saved
 * and submit idle the main looper after acting, so posted work has run before any assertion reads
 * state.
 */
package com.FenneMex.BackgrounRemover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.FenneMex.BackgrounRemover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * Built anew on each call from the platform's public DCIM directory; this is the folder the
     * tests expect MyCreationActivity to list.
     */
    static File dir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Auto PhotoCut");
    }

    static File png(String name, int colour) throws Exception {
        // Called on every write because a test may begin with no folder; when the folder already
        // exists mkdirs returns false, and that result is ignored.
        dir().mkdirs();
        File file = new File(dir(), name);
        // A single flat colour lets a test tell which file a cell or screen shows by reading one
        // pixel. PNG is lossless, so the exact colour survives the round trip.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static MyCreationActivity creations() {
        // setup() drives create, start and resume. The idle then runs anything those steps posted
        // to the main looper.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A user's tap on the grid's first cell; returns the intent it started. */
    static Intent tapFirst(MyCreationActivity activity) {
        GridView grid = activity.findViewById(R.id.gvalbum);
        // Calls the grid's item-click listener for position 0 and id 0 as a tap would, passing the
        // first child, which exists only once the grid has laid out a cell.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Returns and removes the oldest intent this activity started, or null when it started
        // none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** SaveImageActivity as the grid opens it on a picture the test saved. */
    static SaveImageActivity saved() throws Exception {
        // Blue, so later checks can tell the opened picture by colour.
        png("saved.png", Color.BLUE);
        Intent intent = tapFirst(creations());
        // The tap's intent becomes the launch intent, so SaveImageActivity gets the same data URI
        // a real tap would give it.
        SaveImageActivity activity = Robolectric.buildActivity(SaveImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first search that returns the first view, root included, that is an instance of type,
     * or null. The loop condition rechecks instanceof, so a non-matching leaf returns null at
     * once.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void gridShowsSavedPicturesTapOpensOneAndAdSpaceHides() throws Exception {
        File red = png("a.png", Color.RED);
        File green = png("b.png", Color.GREEN);
        MyCreationActivity activity = creations();
        GridView grid = activity.findViewById(R.id.gvalbum);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, activity.ivnophoto.getVisibility());
        // The test does not fix the listing order, so the first cell's top-left pixel decides
        // which file it shows. A red pixel means a.png; anything else is taken as b.png.
        Bitmap cell = ((BitmapDrawable) ((ImageView) grid.getChildAt(0)).getDrawable()).getBitmap();
        File shown = cell.getPixel(0, 0) == Color.RED ? red : green;
        // A cell that is neither red nor green fails here, because a non-red pixel is compared
        // against GREEN.
        assertEquals(shown == red ? Color.RED : Color.GREEN, cell.getPixel(0, 0));
        Intent intent = tapFirst(activity);
        assertEquals(SaveImageActivity.class.getName(), intent.getComponent().getClassName());
        // The intent must carry the path of the exact file shown in the first cell, not just any
        // saved picture.
        assertEquals(shown.getAbsolutePath(), intent.getData().getPath());
        assertEquals(View.GONE, activity.rl_ad.getVisibility());
        activity.btn_back.performClick();
        // isFinishing is true once finish() has been called, so the back button must finish the
        // activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPictureShowsNoPhotoImage() {
        // Each of the three cases builds a new activity: no folder, empty folder, and a folder
        // holding only a subfolder.
        assertEquals(View.VISIBLE, creations().ivnophoto.getVisibility()); // no folder
        dir().mkdirs();
        assertEquals(View.VISIBLE, creations().ivnophoto.getVisibility()); // empty folder
        new File(dir(), "sub").mkdirs();
        MyCreationActivity activity = creations(); // folders are not pictures
        assertEquals(View.VISIBLE, activity.ivnophoto.getVisibility());
        // With only a subfolder present, the grid is expected to get no adapter at all, rather
        // than an empty one.
        assertNull(((GridView) activity.findViewById(R.id.gvalbum)).getAdapter());
    }

    @Test
    public void savedImageShowsPictureUnderRatingDialog() throws Exception {
        SaveImageActivity activity = saved();
        // Pixel (5, 5) lies well inside the 40x30 picture. Blue there means the screen shows the
        // file the grid passed on.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(5, 5));
        // The rating fragment must already be added and showing when setup and the idle have
        // finished.
        DialogFragment rating = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        assertTrue(rating.getDialog().isShowing());
        // The RatingBar is found by walking the dialog's decor view; its opening rating must be 4.
        assertEquals(4, (int) find(rating.getDialog().getWindow().getDecorView(), RatingBar.class).getRating());
    }

    /** Submit with stars, as a user: set the stars, press Submit; returns what was started. */
    static Intent submit(int stars) throws Exception {
        SaveImageActivity activity = saved();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("")).getDialog();
        // Setting the rating directly does what the user's star choice would do before pressing
        // the positive (Submit) button.
        find(dialog.getWindow().getDecorView(), RatingBar.class).setRating(stars);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when Submit started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void moreThanThreeStarsOpenStoreListingThreeNothing() throws Exception {
        // Five stars, being above three, must open the store listing for this app's package.
        Intent store = submit(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.FenneMex.BackgrounRemover", store.getDataString());
        // Three stars must start nothing, so the store is opened only for more than three. Each
        // submit call writes saved.png again and builds new activities.
        assertNull(submit(3));
    }

    @Test
    public void shareSendsReadableContentUri() throws Exception {
        SaveImageActivity activity = saved();
        activity.shareButton.performClick();
        assertEquals("Sharing", ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT; the picture travels in that
        // intent's EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI under the app's provider authority rather than a file
        // path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.FenneMex.BackgrounRemover.provider", stream.getAuthority());
        // Opening the URI through the resolver must give back the blue picture, which shows the
        // provider maps the URI to the saved file.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(0, 0));
        }
    }

    @Test
    public void homeReturnsToMainAndBackCloses() throws Exception {
        SaveImageActivity activity = saved();
        activity.homeButton.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Compared with equals, so any flag beyond these two makes the test fail.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_DOCUMENT, home.getFlags());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
