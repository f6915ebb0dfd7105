/*
 * Covers MainActivity's home screen: the permission gate in front of the picker and My Creations,
 * a picked image forwarded to the crop screen, the rate and share intents, the privacy-policy
 * screen and the exit dialog. start builds the activity and can grant both permissions;
 * clickAsking checks that a click without them only requests them with code 999. Permission
 * answers are fed in through onRequestPermissionsResult and picker results through
 * ShadowActivity.receiveResult, and each started intent is popped from the shadow's queues in
 * order.
 */
package com.FenneMex.BackgrounRemover.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.FenneMex.BackgrounRemover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters: requested permissions are compared to this array element by element.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * The store listing link both the rate and share actions must carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.FenneMex.BackgrounRemover";

    private static MainActivity start(boolean granted) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Permissions are granted after the activity is built, so they only affect checks made by
        // later clicks.
        if (granted) shadowOf(activity.getApplication()).grantPermissions(PERMS);
        return activity;
    }

    /** An interstitial whose show fails: it hands the error to the callback it is given. */
    static a.f.b.a.a.y.a_2 adThatFailsToShow() {
        return new a.f.b.a.a.y.a_2() {
            // Showing does nothing.
            public void d(Activity shown) {}

            public void b(a.f.b.a.a.j callback) {
                // The callback is invoked inside b itself, so its effect is visible as soon as the
                // click returns.
                callback.b(new a.f.b.a.a.a_2(0, "The ad could not be shown."));
            }
        };
    }

    /** Clicks a view that needs the permissions: only the request (code 999, both permissions) may follow. */
    private static ShadowActivity clickAsking(MainActivity activity, int id) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(id).performClick();
        // The last request must be code 999 for both permissions in PERMS order.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(999, request.requestCode);
        assertArrayEquals(PERMS, request.requestedPermissions);
        // Requesting permissions queues a REQUEST_PERMISSIONS activity; the null check after it
        // proves nothing else was started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        return shadow;
    }

    @Test
    public void startsAndShowsItsFirstScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The action bar is hidden, and the start container is shown and laid out with a non-zero
        // width.
        assertFalse(activity.getActionBar().isShowing());
        View start = activity.findViewById(R.id.startRemoveContainer);
        assertTrue(start.isShown());
        assertTrue(start.getWidth() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.galleryContainer).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.txt_privacy_policy)).getText().length() > 0);
    }

    @Test
    public void startRemoveAsksPermissionsThenPickerAndPickedImageOpensCrop() throws Exception {
        MainActivity activity = start(false);
        ShadowActivity shadow = clickAsking(activity, R.id.startRemoveContainer);

        // Grant results of 0 mean both permissions were granted, which should go straight on to
        // the picker.
        activity.onRequestPermissionsResult(999, PERMS, new int[] {0, 0});
        Intent picker = shadow.getNextStartedActivity();
        // The same launch is read again from the for-result queue to check its request code of
        // 190.
        assertEquals(190, shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        Intent pick = picker.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The pending-pick flag is cleared once the picker has been started.
        assertFalse(activity.pickRequested);

        // A cancelled pick starts nothing.
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // A real MediaStore row holding an 8x8 PNG gives the picker result a Uri the activity can
        // read.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivityBackground.class.getName(), crop.getComponent().getClassName());
        // The crop screen gets the Uri as a string in "SELECTED_URI".
        assertEquals(uri.toString(), crop.getStringExtra("SELECTED_URI"));
    }

    @Test
    public void deniedPermissionOpensNothingAndKeepsThePendingAction() {
        MainActivity activity = start(false);
        ShadowActivity shadow = clickAsking(activity, R.id.startRemoveContainer);
        // -1 denies the camera permission, so nothing starts and the pick stays pending for a
        // later grant.
        activity.onRequestPermissionsResult(999, PERMS, new int[] {0, -1});
        assertNull(shadow.getNextStartedActivity());
        assertTrue(activity.pickRequested);
    }

    @Test
    public void myCreationsOpensAfterPermissionsWithNoAdOrAnAdThatFailsToShow() {
        MainActivity activity = start(false);
        // No interstitial is loaded in this environment, so the first path runs with none.
        assertNull(activity.interstitialAd);
        ShadowActivity shadow = clickAsking(activity, R.id.galleryContainer);
        // Once permissions are granted, My Creations opens.
        activity.onRequestPermissionsResult(999, PERMS, new int[] {0, 0});
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // With permissions already held, a click opens My Creations directly without asking.
        shadowOf(activity.getApplication()).grantPermissions(PERMS);
        activity.findViewById(R.id.galleryContainer).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // An ad whose show fails must still lead on to My Creations.
        activity.interstitialAd = adThatFailsToShow();
        activity.findViewById(R.id.galleryContainer).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsOpensTheStoreListing() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.rateUsContainer).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store link with ACTION_VIEW.
        assertEquals(Uri.parse(STORE), rate.getData());
    }

    @Test
    public void shareAppOpensAChooserWithTheStoreLink() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.rl_share_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Share sends plain text through a chooser, and the text must end with an arrow followed
        // by the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("--> " + STORE));
    }

    @Test
    public void privacyPolicyShowsTheBundledPageAndBackClosesIt() throws Exception {
        MainActivity activity = start(true);
        activity.findViewById(R.id.txt_privacy_policy).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), open.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, open).setup().get();
        WebView web = policy.findViewById(R.id.txtInformtation);
        // The policy screen's WebView loads the bundled asset page; reading at least one byte
        // proves the asset is not empty.
        assertEquals("file:///android_asset/privacyPolicy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(policy.getAssets().open("privacyPolicy.html").read() >= 0);
        policy.findViewById(R.id.ic_back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backShowsExitDialogWhoseButtonsDismissOrEnd() {
        MainActivity activity = start(true);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The back-to-work button only dismisses the dialog and keeps the activity open.
        dialog.findViewById(R.id.btnBackWork).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // The cancel button dismisses the dialog and also finishes the activity.
        dialog.findViewById(R.id.btnCancelDialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
