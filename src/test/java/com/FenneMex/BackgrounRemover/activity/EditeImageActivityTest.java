/*
 * Drives EditeImageActivity under Robolectric from a cut-out PNG written to a temp file, then
 * exercises background categories and the photo picker, stickers, the adjust and opacity bars,
 * both save paths and the back-press counter. Helpers turn coordinates into synthetic MotionEvents
 * dispatched to real views, and most assertions read the activity's package-visible fields, such
 * as adapters, bitmaps and per-layer values, directly. Async tasks run inline on the calling
 * thread between start and reset, so a save has finished once the main looper is idled. Gallery
 * checks read MediaStore rows back by relative path, so each save test expects exactly one
 * matching row.
 */
package com.FenneMex.BackgrounRemover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenneMex.BackgrounRemover.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditeImageActivityTest {

    /**
     * Rebuilt by start before every test, so no state carries over between tests.
     */
    EditeImageActivity activity;

    /** Starts the screen on a 60x40 cut-out PNG, red on the left half and blue on the right. */
    @Before
    public void start() throws Exception {
        // Replacing the executor with Runnable::run makes background tasks finish inside the call
        // that starts them; reset in the @After method undoes this after each test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap cut = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        cut.eraseColor(Color.RED);
        // Columns 30 to 59 become blue, so pixel (5,20) is red and (55,20) is blue, which the flip
        // test expects to see swapped.
        for (int x = 30; x < 60; x++) for (int y = 0; y < 40; y++) cut.setPixel(x, y, Color.BLUE);
        File file = File.createTempFile("cut", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cut.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file path goes in the "cutout_path" extra; setup() runs the lifecycle through to a
        // visible, laid-out window, so views have sizes when the tests start.
        activity = Robolectric.buildActivity(EditeImageActivity.class, new Intent().putExtra("cutout_path", file.getPath())).setup().get();
    }

    @After
    public void reset() {
        ShadowPausedAsyncTask.reset();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0 and a single pointer at (x, y).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Taps the middle of a row where it is shown, then lets the double-tap window pass. */
    void tapRow(RecyclerView recycler, int position) {
        // position is an index among the rows currently attached to the RecyclerView, not an
        // adapter position.
        View row = recycler.getChildAt(position);
        // The scroll offset is subtracted to get the row centre in the recycler's own coordinates;
        // the assertion fails the tap for a row off screen, e.g. left 600 and right 700 on a
        // 480-wide list gives 650.
        float x = (row.getLeft() + row.getRight()) / 2f - recycler.getScrollX(), y = (row.getTop() + row.getBottom()) / 2f;
        assertTrue(x >= 0 && x < recycler.getWidth());
        touch(recycler, MotionEvent.ACTION_DOWN, x, y);
        touch(recycler, MotionEvent.ACTION_UP, x, y);
        // Advancing the paused main looper's clock also runs any click work that was posted while
        // the tap was handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags a finger from the right end of a row to its left end. */
    static void swipeLeft(RecyclerView recycler) {
        // The drag starts 10 px in from the right edge, halfway down the list.
        float from = recycler.getWidth() - 10f, y = recycler.getHeight() / 2f;
        touch(recycler, MotionEvent.ACTION_DOWN, from, y);
        // Ten MOVE events each shift left by a tenth of the distance, e.g. width 480 gives from
        // 470 and steps of 46 down to 10, so the list sees travel well past the touch slop and
        // scrolls.
        for (int step = 1; step <= 10; step++) touch(recycler, MotionEvent.ACTION_MOVE, from - step * (from - 10) / 10, y);
        touch(recycler, MotionEvent.ACTION_UP, 10, y);
    }

    /** Touches a bar at the given fraction of its width. */
    void slide(int barId, float fraction) {
        View bar = activity.findViewById(barId);
        // DOWN and UP at the same spot make the bar jump to that point, so a fraction of 0.9 lands
        // near the top of its range.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * fraction, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * fraction, bar.getHeight() / 2f);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs anything the click posted to the main thread before the test reads state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The one picture saved in DCIM/Auto PhotoCut, read back through the MediaStore. */
    Bitmap savedInGallery() throws Exception {
        ContentResolver resolver = activity.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only PNG rows under the app's relative path are selected; the count check fails both
        // when nothing was saved and when a second copy was written.
        try (Cursor rows = resolver.query(images, new String[]{"_id"}, "relative_path=? AND mime_type=?", new String[]{"DCIM/Auto PhotoCut", "image/png"}, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            // The row's _id is appended to the collection Uri to open that image's stream.
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(images, rows.getLong(0)))) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    static Bitmap bitmapOf(Drawable drawable) {
        // Throws ClassCastException for any drawable that is not a BitmapDrawable.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    @Test
    public void categoryTapShowsItsImagesAndAnImageTapSetsTheBackground() throws Exception {
        RecyclerView categories = activity.findViewById(R.id.bg_btns);
        // Child 2 is the "Cities" category; selection recolours its text and leaves the others
        // white.
        tapRow(categories, 2);
        assertEquals(2, activity.bgButtonAdapter.selectedIndex);
        assertEquals("Cities", ((TextView) categories.getChildAt(2)).getText().toString());
        assertEquals(activity.getColor(R.color.sub_btn_bg), ((TextView) categories.getChildAt(2)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.white), ((TextView) categories.getChildAt(1)).getCurrentTextColor());
        // Identity comparison proves the items list was switched to the city adapter itself.
        assertTrue(activity.itemsRecycler.getAdapter() == activity.cityAdapter);

        // The first city item should load the asset bg/city/city1.webp, and the canvas frame
        // should take that image's width.
        tapRow(activity.itemsRecycler, 0);
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open("bg/city/city1.webp"));
        assertTrue(bitmapOf(activity.selectedImageView.getDrawable()).sameAs(expected));
        assertEquals(expected.getWidth(), activity.canvasFrame.getLayoutParams().width);
    }

    /** The gallery entry opens the picker; a picked photo becomes the background, an unreadable one keeps it. */
    @Test
    public void pickedPhotoBecomesTheBackgroundAndAnUnreadablePickKeepsIt() throws Exception {
        // Child 0 of the category row is the gallery entry, which starts a chooser for a result.
        tapRow(activity.findViewById(R.id.bg_btns), 0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser wraps the real ACTION_PICK intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, picker.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());
        Bitmap photo = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeding back a file Uri for a 50x30 green PNG should make it the background and set the
        // frame width to 50.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap background = activity.resultBitmap;
        assertTrue(background.sameAs(photo));
        assertEquals(50, activity.canvasFrame.getLayoutParams().width);

        // A provider without a file path, a file that is no picture, a Downloads document with a
        // non-numeric id.
        File text = File.createTempFile("notes", ".txt");
        Files.write(text.toPath(), "not a picture".getBytes());
        // Registering a provider with the documents interface filter lets DocumentsContract treat
        // the third Uri below as a document Uri, so that branch is the one taken.
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        shadowOf(activity.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(activity.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        for (Uri unreadable : new Uri[] {Uri.parse("content://com.example.photos/photo/1"), Uri.fromFile(text),
                DocumentsContract.buildDocumentUri(downloads.authority, "msf:12")}) {
            // Each failed load must show the failure toast and leave both the stored background
            // and the shown drawable as the same bitmap object, checked with ==.
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(unreadable));
            assertEquals("Image Could Not Be Loaded!", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.resultBitmap == background);
            assertTrue(bitmapOf(activity.selectedImageView.getDrawable()) == background);
        }
    }

    @Test
    public void swipedRowsBringLaterCategoriesBackgroundsAndStickersUnderTheFinger() throws Exception {
        RecyclerView categories = activity.findViewById(R.id.bg_btns);
        // Category 5 starts past the right edge, so it can only be tapped after the swipe brings
        // it into view.
        assertTrue(categories.getChildAt(5).getLeft() >= categories.getWidth());
        swipeLeft(categories);
        tapRow(categories, 5);
        // Category 5 is backed by the bike adapter.
        assertTrue(activity.itemsRecycler.getAdapter() == activity.bikeAdapter);

        // Two swipes scroll the items list far enough that child 9 is on screen; it should load
        // bike10.webp.
        swipeLeft(activity.itemsRecycler);
        swipeLeft(activity.itemsRecycler);
        tapRow(activity.itemsRecycler, 9);
        Bitmap expected = BitmapFactory.decodeStream(activity.getAssets().open("bg/bikes/bike10.webp"));
        assertTrue(bitmapOf(activity.selectedImageView.getDrawable()).sameAs(expected));

        // The stickers button brings up the sticker list, whose sixth row also starts off screen.
        click(R.id.btn_stickers);
        assertTrue(activity.stickersRecycler.getChildAt(5).getLeft() >= activity.stickersRecycler.getWidth());
        swipeLeft(activity.stickersRecycler);
        tapRow(activity.stickersRecycler, 5);
        // Two stickers means the cut-out plus the one just added; the new one should hold
        // stickers/ss6.webp.
        assertEquals(2, activity.stickerView.stickers.size());
        expected = BitmapFactory.decodeStream(activity.getAssets().open("stickers/ss6.webp"));
        assertTrue(bitmapOf(activity.stickerItem.drawable).sameAs(expected));
    }

    @Test
    public void stickerTapAddsOneThatDragsAndTheFlipIconMirrors() {
        // The cut-out is the selected sticker: its flip icon sits on its right-top corner.
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, 59, 1);
        touch(activity.stickerView, MotionEvent.ACTION_UP, 59, 1);
        // Hiding borders keeps frame and icon pixels out of the drawn image, so only sticker
        // pixels are compared.
        activity.stickerView.hideBorders = true;
        Bitmap shown = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        activity.stickerView.draw(new Canvas(shown));
        // After mirroring, the red left half shows on the right and the blue right half on the
        // left.
        assertEquals(Color.BLUE, shown.getPixel(5, 20));
        assertEquals(Color.RED, shown.getPixel(55, 20));

        click(R.id.btn_stickers);
        tapRow(activity.stickersRecycler, 0);
        // A tapped sticker is appended at index 1 and becomes stickerItem.
        assertEquals(2, activity.stickerView.stickers.size());
        assertTrue(activity.stickerView.stickers.get(1) == activity.stickerItem);
        // Entries 8 and 9 of the mapped points are used as the sticker's centre; a drag from there
        // by (10,5) should move the centre by exactly that amount.
        float[] centre = activity.stickerItem.getMappedPoints();
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, centre[8], centre[9]);
        touch(activity.stickerView, MotionEvent.ACTION_MOVE, centre[8] + 10, centre[9] + 5);
        touch(activity.stickerView, MotionEvent.ACTION_UP, centre[8] + 10, centre[9] + 5);
        assertEquals(centre[8] + 10, activity.stickerItem.getMappedPoints()[8], 0.01);
        assertEquals(centre[9] + 5, activity.stickerItem.getMappedPoints()[9], 0.01);
    }

    @Test
    public void adjustBarsChangeTheChosenLayerAndKeepEachLayersValues() {
        click(R.id.btn_adjust);
        // With no background yet, choosing the background layer only toasts and leaves foreground
        // mode on.
        click(R.id.tv_background_option);
        assertEquals("Please Add Background First!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isForegroundMode);

        // Brightness is added to every channel and clamped, so red (255,0,0) becomes (255,b,b);
        // e.g. b = 80 gives (255,80,80).
        slide(R.id.brightness_seekbar, 0.9f);
        int brightness = activity.foregroundBrightness;
        assertTrue(brightness > 50);
        assertEquals(Color.rgb(255, brightness, brightness), bitmapOf(activity.mainSticker.drawable).getPixel(5, 20));
        click(R.id.sharpness_layout);
        slide(R.id.sharpness_seekbar, 1f);
        assertEquals(1.0, activity.foregroundSharpness, 0.001);
        // Kept to check later that background edits leave the cut-out bitmap object untouched.
        Bitmap cut = bitmapOf(activity.mainSticker.drawable);

        // Adding a background lets the background layer be chosen; its sharpness bar then shows
        // 0.25, not the foreground's 1.0.
        tapRow(activity.itemsRecycler, 0);
        click(R.id.tv_background_option);
        assertFalse(activity.isForegroundMode);
        assertEquals(0.25f, activity.sharpnessSeekBar.getProgress(), 0.001);
        click(R.id.brightness_layout);
        // Choosing brightness hides the sharpness bar.
        assertEquals(View.GONE, activity.sharpnessSeekBar.getVisibility());
        slide(R.id.brightness_seekbar, 0.1f);
        assertTrue(activity.backgroundBrightness < -50);
        int before = activity.resultBitmap.getPixel(10, 10);
        int after = bitmapOf(activity.selectedImageView.getDrawable()).getPixel(10, 10);
        // The background's green channel moves by the brightness and floors at 0; e.g. green 120
        // with -80 gives 40, and green 30 with -80 gives 0.
        assertEquals(Math.max(0, Color.green(before) + activity.backgroundBrightness), Color.green(after));
        assertEquals(brightness, activity.foregroundBrightness);
        assertTrue(cut == bitmapOf(activity.mainSticker.drawable));

        // Switching back to the foreground restores its own brightness and sharpness on the bars.
        click(R.id.tv_forground_option);
        assertEquals(brightness, activity.brightnessSeekBar.getProgress(), 0.001);
        assertEquals(1f, activity.sharpnessSeekBar.getProgress(), 0.001);
    }

    @Test
    public void opacityBarSetsTheCutOutsAlpha() {
        click(R.id.btn_opacity);
        // The middle of the bar gives an opacity between 50 and 200, which is applied directly as
        // the cut-out drawable's alpha.
        slide(R.id.opacity_seekbar, 0.5f);
        assertTrue(activity.opacityValue > 50 && activity.opacityValue < 200);
        assertEquals(activity.opacityValue, activity.mainSticker.drawable.getAlpha());
    }

    @Test
    public void savePngDialogPreviewsTheCutOutAndSavesItToTheGallery() throws Exception {
        click(R.id.btn_adjust);
        // Brightening first proves the dialog preview and the saved file use the adjusted cut-out,
        // not the original.
        slide(R.id.brightness_seekbar, 0.9f);
        int brightness = activity.foregroundBrightness;
        shadowOf(activity).clickMenuItem(R.id.save_png);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView preview = dialog.findViewById(R.id.goProDialogImage);
        assertEquals(Color.rgb(255, brightness, brightness), bitmapOf(preview.getDrawable()).getPixel(5, 20));
        // The positive button saves, closes the dialog and toasts; the gallery PNG must equal the
        // preview pixel for pixel.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(savedInGallery().sameAs(bitmapOf(preview.getDrawable())));

        shadowOf(activity).clickMenuItem(R.id.save_png);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes; savedInGallery still asserts exactly one row, so
        // nothing new was written.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        savedInGallery();
    }

    @Test
    public void doneNeedsABackgroundThenSavesTheComposedPicture() throws Exception {
        // Without a background, done only toasts and inserts no MediaStore row.
        shadowOf(activity).clickMenuItem(R.id.done_editing);
        assertEquals("Please Add Background Then Save!", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());

        tapRow(activity.itemsRecycler, 0);
        shadowOf(activity).clickMenuItem(R.id.done_editing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The composed picture takes the background's width, shows the red cut-out at (5,20) and
        // background pixels at (100,100).
        Bitmap saved = savedInGallery();
        Bitmap background = activity.resultBitmap;
        assertEquals(background.getWidth(), saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(5, 20));
        assertEquals(background.getPixel(100, 100), saved.getPixel(100, 100));
    }

    /** Storage that refuses the new picture: both saves say so instead of reporting success. */
    @Test
    public void aSaveThatFailsIsNotReportedAsSaved() throws Exception {
        // Registering this provider under the MediaStore authority makes every save below go to
        // it.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        tapRow(activity.itemsRecycler, 0);
        shadowOf(activity).clickMenuItem(R.id.done_editing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image Could Not Be Saved!", ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.save_png);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly two toasts, both failures, means neither save also reported success.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Image Could Not Be Saved!", ShadowToast.getTextOfLatestToast());
    }

    /** Takes the new row but cannot open a file for it, as a full disk does. */
    public static class RefusingMediaStore extends ContentProvider {
        /**
         * Returning true marks the provider as ready so the resolver uses it.
         */
        public boolean onCreate() {
            return true;
        }

        public Uri insert(Uri uri, ContentValues values) {
            // The insert succeeds with row id 1, so saving gets as far as opening that row.
            return ContentUris.withAppendedId(uri, 1);
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every open fails, so writing the image bytes is where a save breaks.
            throw new FileNotFoundException("No space left on device");
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Queries return no cursor, and the other operations below change nothing.
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void backCountsUpToThreeInAppraterThenResets() {
        // The counter lives in the "apprater" preferences under "count".
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        // From an unset value, one back press stores 1, sets isResume and finishes the activity.
        activity.onBackPressed();
        assertEquals(1, prefs.getInt("count", -1));
        assertTrue(prefs.getBoolean("isResume", false));
        assertTrue(activity.isFinishing());

        // A stored 3 wraps to 0 on the next back press.
        prefs.edit().putInt("count", 3).commit();
        activity.onBackPressed();
        assertEquals(0, prefs.getInt("count", -1));
        // With "later" set, a stored 2 also ends at 0 rather than 3.
        prefs.edit().putInt("count", 2).putBoolean("later", true).commit();
        activity.onBackPressed();
        assertEquals(0, prefs.getInt("count", -1));
    }
}
