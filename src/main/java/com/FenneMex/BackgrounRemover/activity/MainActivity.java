/*
 * Runs the app's home screen: five tappable views share one click handler, which opens an image
 * picker, the saved-creations screen, a share chooser, a store page or the privacy policy screen.
 * Actions that need storage and camera access first set one of two flags and then call
 * checkPermissions; if a permission is missing, the action waits and onRequestPermissionsResult
 * reads the flag to resume it. A picked or photographed image leaves through onActivityResult as a
 * URI string handed to the crop screen. onCreate also starts the mobile ads SDK, and each onResume
 * requests a fresh interstitial, which then decides how a gallery tap proceeds.
 */
package com.FenneMex.BackgrounRemover.activity;

import a.f.b.a.a.w.c_2;
import a.f.b.a.e.a.aq;
import a.f.b.a.e.a.bq;
import a.f.b.a.e.a.eb0;
import a.f.b.a.e.a.fr;
import a.f.b.a.e.a.m10;
import a.f.b.a.e.a.mn;
import a.f.b.a.e.a.nr;
import a.f.b.a.e.a.r10;
import a.f.b.a.e.a.yp;
import a.f.b.a.e.a.zp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.listener.DismissClickListener;
import app.ads.listener.ExitConfirmListener;
import app.ads.listener.MainAdLoadCallback;
import app.ads.listener.MainFullScreenCallback;

import c.b.c.g_2;
import c.b.c.h;

import com.FenneMex.BackgrounRemover.R;
import com.google.ads.mediation.admob.AdMobAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * The activity registers itself as the click listener for every home-screen view, so all taps are
 * routed through onClick by view id.
 */
public class MainActivity extends h implements View.OnClickListener {
    private String currentPhotoPath = null;
    /**
     * Read only in onClick: when it is non-null, a gallery tap goes through the ad instead of
     * opening the creation screen directly.
     */
    public a.f.b.a.a.y.a_2 interstitialAd;

    /**
     * Both entries are checked together, so an action proceeds only when storage and camera access
     * are both granted.
     */
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE ,
            Manifest.permission.CAMERA};

    /**
     * At most one of these flags is set at a time, and it records which action to resume once a
     * permission prompt returns; whichever action is started clears its flag.
     */
    public boolean pickRequested     = false;
    public boolean creationRequested = false;

    /**
     * Returns true only when every entry in permissions is granted. Otherwise it requests just the
     * missing ones and returns false, so the caller stops and the action resumes later in
     * onRequestPermissionsResult.
     */
    public boolean checkPermissions(){

        ArrayList<String> requestList = new ArrayList<>() ;

        for (int i = 0; i < permissions.length; i++) {
            // Keeps only the permissions that are not granted; with camera granted but storage
            // not, requestList ends up holding WRITE_EXTERNAL_STORAGE alone.
            if (c.i.c.a_2.a(MainActivity.this , permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permissions[i]);
            }
        }

        if (!requestList.isEmpty()) {
            String[] requests = new String[requestList.size()];
            // Passing a correctly sized array lets toArray fill that array rather than allocate a
            // new one.
            requests = requestList.toArray(requests);
            // Ask directly on API 23+, otherwise post the request to the main thread
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                b(PERMISSION_REQUEST_CODE);
                requestPermissions(requests , PERMISSION_REQUEST_CODE);
            } else {
                new Handler(Looper.getMainLooper()).post(new c.i.b.a_2(requests , MainActivity.this , PERMISSION_REQUEST_CODE));
            }
            // False tells the caller that a prompt is pending and it must not start its action
            // yet.
            return false;

        } else {

            return true;

        }
    }

    /**
     * Sets the creation flag before the check, so if permissions are missing the permission
     * callback still knows to open MyCreationActivity.
     */
    public void openCreationScreen(){
        pickRequested     = false;
        creationRequested = true;
        if (checkPermissions()) {
            startActivity(new Intent(MainActivity.this , MyCreationActivity.class));
        }
    }

    /**
     * Distinct request codes let the two result callbacks tell the picker, the camera and the
     * permission prompt apart.
     */
    private static final int SELECT_SINGLE_PICTURE   = 190;
    private static final int REQUEST_TAKE_PHOTO      = 989;
    private static final int PERMISSION_REQUEST_CODE = 999;

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent intent) {
        super.onActivityResult(requestCode , resultCode , intent);
        // A successful capture is announced to the media scanner so the file shows up in media
        // listings, and its file URI is then sent to the crop screen under the same SELECTED_URI
        // key as a picked image.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            scanIntent.setData(Uri.fromFile(new File(currentPhotoPath)));
            sendBroadcast(scanIntent);
            System.out.println("currentPhotoPath : " + currentPhotoPath);
            Intent cropIntent = new Intent(MainActivity.this , CropActivityBackground.class);
            cropIntent.putExtra("SELECTED_URI" , Uri.fromFile(new File(currentPhotoPath)).toString());
            startActivity(cropIntent);
        } else if (requestCode == SELECT_SINGLE_PICTURE && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            System.out.println("picked photo uri : " + data.toString());
            Intent cropIntent = new Intent(MainActivity.this , CropActivityBackground.class);
            cropIntent.putExtra("SELECTED_URI" , data.toString());
            startActivity(cropIntent);
        }
    }

    @Override
    public void onBackPressed() {
        // The content root is passed only to supply layout parameters; attachToRoot is false, so
        // the dialog builder owns the view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.exit_dialog , (ViewGroup) findViewById(android.R.id.content) , false);
        g_2.a_2 builder = new g_2.a_2(MainActivity.this);
        builder.a.o = dialogView;
        // Back does not call super, so the activity stays open until one of the dialog buttons
        // acts on it.
        g_2 exitDialog = builder.a();
        exitDialog.show();
        ((Button) dialogView.findViewById(R.id.btnCancelDialog)).setOnClickListener(new ExitConfirmListener(MainActivity.this , exitDialog));
        ((Button) dialogView.findViewById(R.id.btnBackWork)).setOnClickListener(new DismissClickListener(MainActivity.this , exitDialog));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.startRemoveContainer) {
            // Sets the pick flag and clears the other one so a pending permission result reopens
            // the picker and not the creation screen.
            pickRequested = true;
            creationRequested = false;
            if (checkPermissions()) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.PICK");
                startActivityForResult(Intent.createChooser(intent , "Select Picture") , SELECT_SINGLE_PICTURE);
            }
        } else if (id != R.id.galleryContainer) {
            if (id == R.id.rl_share_app) {
                // Errors while building or starting the share chooser are printed and swallowed,
                // so the tap just does nothing.
                try {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    StringBuilder shareText = new StringBuilder("Hey guys, look at this awesome app --> https://play.google.com/store/apps/details?id=");
                    shareText.append(getPackageName());
                    shareIntent.putExtra("android.intent.extra.TEXT" , shareText.toString());
                    Intent createChooser = Intent.createChooser(shareIntent , "Share");
                    // FLAG_ACTIVITY_NEW_TASK opens the chooser in its own task instead of on top
                    // of this activity's stack.
                    createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(createChooser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.rateUsContainer) {
                startActivity(new Intent("android.intent.action.VIEW" , Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            } else if (id == R.id.txt_privacy_policy) {
                startActivity(new Intent(MainActivity.this , PrivacyPolicyActivity.class));
            }

        } else {
            pickRequested = false;
            creationRequested = true;
            if (checkPermissions()) {
                // If an interstitial has loaded, it is called with this activity and handed a
                // MainFullScreenCallback; otherwise the creation screen opens at once.
                if (interstitialAd != null) {

                    interstitialAd.d(this);

                    interstitialAd.b(new MainFullScreenCallback(MainActivity.this));

                }else{
                    openCreationScreen();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The listener ignores the status it is given, so nothing else in this activity waits for
        // the SDK to finish starting.
        c_2 initListener = new c_2() {
            @Override
            public void a(a.f.b.a.a.w.b_2 initializationStatus) {}
        };
        // Initialize the Mobile Ads SDK once, queueing the listener while it is in progress
        bq settingManager = bq.a();
        // Holding the lock on settingManager.b means only one thread at a time can test and change
        // the d and e flags.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                bq.a().a_4.add(initListener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                // d is set and the listener queued before the setup calls, so a second onCreate
                // while setup is running takes the first branch and only queues its listener.
                settingManager.d = true;
                bq.a().a_4.add(initListener);
                try {
                    if (m10.b == null) {
                        m10.b = new m10();
                    }
                    m10.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.w2(new aq(settingManager));
                    settingManager.c.d2(new r10());
                    settingManager.c.c();
                    settingManager.c.a2(null, new a.f.b.a.c.b_2<>(null));
                    Objects.requireNonNull(settingManager.f);
                    Objects.requireNonNull(settingManager.f);
                    nr.a(this);
                    fr<Boolean> initFlag = nr.c3;
                    // The fallback message and the posted yp task run only when the flag read
                    // through mn.d.c.a is false and the string from settingManager.b() does not
                    // end in "0".
                    if (!mn.d.c.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        a.f.b.a.a.v.a_2.i3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new zp(settingManager);
                        eb0.b.post(new yp(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    a.f.b.a.a.v.a_2.E3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_main);
        C().f();
        RelativeLayout startRemoveContainer = (RelativeLayout) findViewById(R.id.startRemoveContainer);
        RelativeLayout galleryContainer = (RelativeLayout) findViewById(R.id.galleryContainer);
        RelativeLayout rateUsContainer = (RelativeLayout) findViewById(R.id.rateUsContainer);
        RelativeLayout shareAppContainer = (RelativeLayout) findViewById(R.id.rl_share_app);
        TextView privacyPolicyText = (TextView) findViewById(R.id.txt_privacy_policy);
        // All five views use the same listener, so every action on this screen goes through
        // onClick.
        startRemoveContainer.setOnClickListener(this);
        galleryContainer.setOnClickListener(this);
        rateUsContainer.setOnClickListener(this);
        shareAppContainer.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode , String[] requestedPermissions , int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Maps each denied permission name to its result code; only deniedCount decides what
            // happens next.
            HashMap deniedPermissions = new HashMap();
            int deniedCount = 0;
            for (int index = 0; index < grantResults.length; index++) {
                // Any single denial cancels the pending
                // action and leaves its flag set. An empty result array is a cancelled request, and
                // it starts nothing either.
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.put(requestedPermissions[index] , grantResults[index]);
                    deniedCount++;
                }
            }
            // With grantResults {GRANTED, DENIED}, deniedCount is 1, so neither the picker nor the
            // creation screen starts.
            if (deniedCount == 0 && grantResults.length > 0) {

                if(pickRequested){
                    // The flag is cleared before the picker starts, so a later permission result
                    // cannot open it a second time.
                    pickRequested = false;
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    startActivityForResult(Intent.createChooser(intent , "Select Picture") , SELECT_SINGLE_PICTURE);
                }else if(creationRequested){
                    // Checked only when no pick is pending, and cleared before MyCreationActivity
                    // starts so a later result cannot open it twice.
                    creationRequested = false;
                    startActivity(new Intent(MainActivity.this , MyCreationActivity.class));
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new request is built on every resume, including when returning from the crop or
        // creation screens, so each return triggers another interstitial load.
        Bundle extras = new Bundle()  ;
        // These extras are attached to the AdMob adapter only and limit served ads to the G
        // content rating.
        extras.putString("max_ad_content_rating", "G");
        a.f.b.a.a.e_2.a_2 requestBuilder = new a.f.b.a.a.e_2.a_2();
        requestBuilder.a(AdMobAdapter.class , extras);
        a.f.b.a.a.e_2 adRequest = new a.f.b.a.a.e_2(requestBuilder);
        // The ad unit id is read from a string resource, and MainAdLoadCallback is given this
        // activity so it can report back to it when the load finishes.
        a.f.b.a.a.y.a_2.a(this, getResources().getString(R.string.admob_interstitial),
                adRequest , new MainAdLoadCallback(this));
    }
}
