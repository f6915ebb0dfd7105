/*
 * Crops an image picked elsewhere and then cuts its subject out of the background. onCreate reads
 * the chosen Uri and calls startCrop, which hosts a uCrop fragment. When the crop comes back
 * through m, the output Uri is resolved to a file path and decoded at a capped size, and
 * startSegmentation runs the segmentation analyzer on it. On success the foreground becomes a
 * tinted mask, and the mask and the full original are handed to BitmapSaveTask for
 * MaskingActivity. A single non-cancelable progress dialog covers the work from decode to result,
 * and showFailure dismisses it on any failed outcome.
 */
package com.FenneMex.BackgrounRemover.activity;

import a.g.b.a.d_2;
import a.g.b.a.e_2;
import a.g.b.a.g_2;
import a.g.b.a.i.c_2;
import a.i.a.i;
import a.i.a.o;
import a.i.a.p;

import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import app.ads.BitmapSaveHost;
import app.ads.BitmapSaveTask;
import app.ads.listener.CropBackgroundAdLoadCallback;

import c.b.c.h;
import c.m.a.k;

import com.FenneMex.BackgrounRemover.R;
import com.FenneMex.BackgrounRemover.views.MyImageView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public class CropActivityBackground extends h implements p, BitmapSaveHost {

    /**
     * Fixed paths under the files directory; they are passed both to BitmapSaveTask as targets and
     * to MaskingActivity as the "image" and "mask" extras.
     */
    public File imageFile, maskFile;
    public MyImageView imageView;
    /**
     * File path resolved from the crop result; it is decoded twice, once for segmentation and
     * again as the full original.
     */
    public String sourcePath;
    public i cropFragment;
    public Uri sourceUri;
    public Intent maskingIntent;
    public ProgressDialog progressDialog;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    /**
     * sourceBitmap holds the decoded crop until segmentation replaces it with the foreground;
     * originalBitmap ends up as the re-decoded source, not the analyzer's copy.
     */
    public Bitmap sourceBitmap, originalBitmap;
    /**
     * Read by onPrepareOptionsMenu to choose between the crop button and the loader icon.
     */
    public boolean processing;
    /**
     * Both are set in startCrop and used to tint the menu icons; a checkIconRes of 0 falls back to
     * the nav_button drawable.
     */
    public int checkIconRes, iconColor;

    public a.f.b.a.a.y.a_2 mInterstitialAd;

    /**
     * Returns the "_data" column of the first matching row, or null when the query yields no
     * cursor or no rows; the cursor is closed on every path, and a query failure is rethrown after
     * closing.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
                cursor.close();
                return value;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }

        return null;
    }
    /**
     * Decodes in two passes: a bounds-only pass reads the size, then a sampled pass decodes
     * pixels. Example: 4000x3000 gives ratios round(2.93)=3 and round(3.91)=4; the smaller, 3, is
     * kept, and 12,000,000/9 is under 2,097,152, so the result is about 1333x1000.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri imageUri) throws IOException {
        final int MAX_WIDTH = 1024;
        final int MAX_HEIGHT = 1024;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;

        int inSampleSize = 1;
        if (imageHeight > MAX_HEIGHT || imageWidth > MAX_WIDTH) {
            final int heightRatio = Math.round((float) imageHeight / MAX_HEIGHT);
            final int widthRatio = Math.round((float) imageWidth / MAX_WIDTH);

            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;

            // Raises the sample size until the pixel count is at most twice 1024x1024, because the
            // smaller rounded ratio alone can leave the image too large.
            while ((float) (imageWidth * imageHeight) / (inSampleSize * inSampleSize) > MAX_WIDTH * MAX_HEIGHT * 2) {
                inSampleSize++;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // A fresh stream is opened because the first one was consumed and closed by the bounds
        // pass.
        inputStream = context.getContentResolver().openInputStream(imageUri);
        Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();

        // The EXIF tag is read through the Uri's path, so this works for file Uris such as the
        // ones built from sourcePath; other orientations leave the bitmap as decoded.
        int orientation = new ExifInterface(imageUri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                decodedBitmap = rotateBitmap(decodedBitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                decodedBitmap = rotateBitmap(decodedBitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                decodedBitmap = rotateBitmap(decodedBitmap, 270);
                break;
        }

        return decodedBitmap;
    }

    /**
     * The input bitmap is recycled, so callers must only use the returned rotated copy.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotatedBitmap;
    }

    /**
     * Runs the segmentation asynchronously on sourceBitmap and registers success and failure
     * listeners on the same executor taken from g_2.d. The caller must have shown progressDialog
     * and set sourceBitmap and sourcePath first.
     */
    public final void startSegmentation() {
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setExact(true)
                .setAnalyzerType(0)
                .setScene(0)
                .create();
        // One analyzer serves every crop in this screen; onDestroy stops it.
        if (segmentationAnalyzer == null) {
            segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        }
        e_2<MLImageSegmentation> task = segmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator()
                .setBitmap(sourceBitmap)
                .create());
        d_2<MLImageSegmentation> successListener = new d_2<MLImageSegmentation>() {
            @Override
            public void a(MLImageSegmentation segmentation) {
                // A missing result or a cleared sourceBitmap dismisses the progress dialog and ends
                // with the failure toast, and no files are written.
                if (segmentation == null) {
                    showFailure();
                } else if (sourceBitmap == null) {
                    showFailure();
                } else {
                    // The foreground keeps the subject with a transparent background; setHasAlpha
                    // makes sure the PNG write keeps that transparency.
                    Bitmap foreground = segmentation.getForeground();
                    originalBitmap = segmentation.getOriginal();
                    if (foreground != null) {
                        sourceBitmap = foreground;

                        sourceBitmap.setHasAlpha(true);

                        long currentTimeMillis = System.currentTimeMillis();

                        // The name is built from the current time, so each run writes a new file
                        // in the Cutouts cache folder.
                        String fileName = "_".concat(String.valueOf(currentTimeMillis)).concat(".");

                        File curCropDir = new File(getCacheDir(), "Cutouts");
                        if (!curCropDir.exists()) {
                            curCropDir.mkdir();
                        }
                        try {
                            File croppedFile = new File(curCropDir, fileName);
                            FileOutputStream fileOutputStream = new FileOutputStream(croppedFile);
                            sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            // Reading the written PNG back gives a decoded copy of the cutout to
                            // tint.
                            Bitmap cutout = BitmapFactory.decodeFile(croppedFile.getAbsolutePath());

                            imageFile =new File(getFilesDir() + "/tempp.png");
                            maskFile = new File(getFilesDir() + "/temppmask.png") ;
                            maskingIntent = new Intent(CropActivityBackground.this, MaskingActivity.class);

                            maskingIntent.putExtra("image", imageFile.getAbsolutePath());
                            maskingIntent.putExtra("mask", maskFile.getAbsolutePath());

                            // The mask is the cutout's shape filled with imageView's paint color.
                            Bitmap mask = tintBitmap(cutout);
                            // The source file is decoded again, so the image passed on has the
                            // same sampled size and rotation as the one that was segmented.
                            originalBitmap = decodeSampledBitmap(CropActivityBackground.this, Uri.fromFile(new File(sourcePath)));

                            // Writing both bitmaps happens in BitmapSaveTask, which gets this
                            // activity as its host.
                            BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(originalBitmap, mask,imageFile,maskFile);
                            bitmapSaveTask.activity = CropActivityBackground.this;
                            bitmapSaveTask.execute();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showFailure();
                    }
                }
            }
        };
        a.g.b.a.i.d_2 taskImpl = (a.g.b.a.i.d_2) task;
        g_2 taskExecutors = g_2.d;
        Executor successExecutor = taskExecutors.c;
        taskImpl.b(new c_2<>(successExecutor, successListener));
        // A failed analysis ends like an empty result.
        a.g.b.a.c_2 failureListener = new a.g.b.a.c_2() {
            @Override
            public void a(Exception e) {
                showFailure();
            }
        };
        Executor failureExecutor = taskExecutors.c;
        taskImpl.b(new a.g.b.a.i.b_2<>(failureExecutor, failureListener));
    }

    public void showFailure() {
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }


    /*---------Function to start crop with UCrop using fragment--------------*/

    public final void startCrop() {
        // The crop result is written to a fixed cache file, so each crop overwrites the previous
        // one.
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);
        Bundle intentExtras = intent.getExtras();
        // The uCrop input and output Uris reach the fragment as its arguments through W.
        i fragment = new i();
        fragment.W(intentExtras);
        this.cropFragment = fragment;
        k supportFragmentManager = (k) x();
        c.m.a.a_2 backStackRecord = new c.m.a.a_2(supportFragmentManager);
        // The fragment goes into fragment_container under the tag "UCropFragment" and is committed
        // by c().
        backStackRecord.d(R.id.fragment_container, this.cropFragment, "UCropFragment", 1);
        backStackRecord.c();
        c.i.c.a_2.b(this, R.color.ucrop_color_statusbar);
        c.i.c.a_2.b(this, R.color.colorPrimary);
        // These values are read later when the options menu builds its icons.
        checkIconRes = R.drawable.ic_check_black_btn;
        iconColor = c.i.c.a_2.b(this, R.color.pick_white);
    }

    /**
     * SRC_IN keeps each source pixel's alpha and swaps its color for the paint color, so
     * transparent pixels stay transparent and every visible pixel turns that single color.
     */
    public Bitmap tintBitmap(Bitmap src) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(imageView.paint.getColor(), PorterDuff.Mode.SRC_IN));
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;

    }

    /**
     * Handles the crop fragment's result: on RESULT_OK it turns the output Uri into a file path by
     * scheme and provider, then decodes that file and starts segmentation.
     */
    @Override
    public void m(i.c_2 result) {
        String path = null;
        // Code 96 carries its Throwable in the ucrop Error extra.
        if (result.a == RESULT_OK) {
            Intent data = result.b;
            Uri resultUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            Uri mediaUri = null;
            if (resultUri != null) {
                System.out.println("resultUri : " + resultUri);
                // Plain content Uris read the "_data" column, except for the photos provider,
                // whose last path segment is used as is; a file Uri, like the one startCrop asks
                // for, gives its path directly.
                if (!DocumentsContract.isDocumentUri(this, resultUri)) {
                    if ("content".equalsIgnoreCase(resultUri.getScheme())) {
                        if ("com.google.android.apps.photos.content".equals(resultUri.getAuthority())) {
                            path = resultUri.getLastPathSegment();
                        } else {
                            path = getDataColumn(this, resultUri, null, null);
                        }
                    } else if ("file".equalsIgnoreCase(resultUri.getScheme())) {
                        path = resultUri.getPath();
                    }
                } else if ("com.android.externalstorage.documents".equals(resultUri.getAuthority())) {
                    String[] split = DocumentsContract.getDocumentId(resultUri).split(":");
                    // Only the primary volume is resolved; any other volume leaves path null.
                    if ("primary".equalsIgnoreCase(split[0])) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(resultUri.getAuthority())) {
                    // Download document ids are numeric and are looked up again under the public
                    // downloads content Uri.
                    long longValue = Long.parseLong(DocumentsContract.getDocumentId(resultUri));
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), longValue);
                    path = getDataColumn(this, contentUri, null, null);
                } else if ("com.android.providers.media.documents".equals(resultUri.getAuthority())) {
                    String[] split = DocumentsContract.getDocumentId(resultUri).split(":");
                    String type = split[0];
                    // Types other than image, video and audio leave mediaUri null before the
                    // query.
                    if ("image".equals(type)) {
                        mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    // The part after the colon of the document id is the row id matched by
                    // "_id=?".
                    path = getDataColumn(this, mediaUri, "_id=?", new String[]{split[1]});
                }

                sourcePath = path;
                // The dialog is shown before the decode; the shown code dismisses it only in
                // showFailure.
                progressDialog.show();
                try {
                    sourceBitmap = decodeSampledBitmap(CropActivityBackground.this, Uri.fromFile(new File(sourcePath)));
                    startSegmentation();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (result.a == 96) {
            Throwable error = (Throwable) result.b.getSerializableExtra("com.yalantis.ucrop.Error");
            if (error != null) {
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        setContentView(R.layout.activity_crop);

        // Begin Ad Load
        Bundle extras = new Bundle();
        // Asks the ad network for content rated G only; the loaded ad is delivered to
        // CropBackgroundAdLoadCallback.
        extras.putString("max_ad_content_rating", "G");
        a.f.b.a.a.e_2.a_2 adRequestBuilder = new a.f.b.a.a.e_2.a_2();
        adRequestBuilder.a(AdMobAdapter.class, extras);
        a.f.b.a.a.e_2 adRequest = new a.f.b.a.a.e_2(adRequestBuilder);
        a.f.b.a.a.y.a_2.a(CropActivityBackground.this, getResources().getString(R.string.admob_interstitial), adRequest, new CropBackgroundAdLoadCallback(this));

        // The view is never added to the layout here; only its paint color is used, by tintBitmap.
        imageView = new MyImageView(this);

        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Processing...!");
        // Not cancelable, so the user can't dismiss it while the crop result is being processed.
        progressDialog.setCancelable(false);

        // The "SELECTED_URI" extra is required, since startCrop reads sourceUri right after.
        sourceUri =Uri.parse(getIntent().getStringExtra("SELECTED_URI"));

        startCrop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);
        MenuItem loaderItem = menu.findItem(R.id.menu_loader);
        Drawable loaderIcon = loaderItem.getIcon();
        if (loaderIcon != null) {
            // mutate keeps the tint from changing the drawable shared with other users; if it
            // fails, only a log line is written and the icon is still started as an animation.
            try {
                loaderIcon.mutate();
                loaderIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
                loaderItem.setIcon(loaderIcon);
            } catch (IllegalStateException e) {
                Log.i(getClass().getName(), String.format("%s - %s", e.getMessage(), getString(R.string.ucrop_mutate_exception_hint)));
            }
            ((Animatable) loaderItem.getIcon()).start();
        }
        MenuItem cropItem = menu.findItem(R.id.menu_crop);
        // Falls back to nav_button when startCrop has not yet set checkIconRes.
        Drawable cropIcon = getDrawable(checkIconRes == 0 ? R.drawable.nav_button : checkIconRes);
        if (cropIcon != null) {
            cropIcon.mutate();
            cropIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
            cropItem.setIcon(cropIcon);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping releases the analyzer made in startSegmentation; a failure to stop is only
        // logged.
        if (segmentationAnalyzer != null) {
            try {
                segmentationAnalyzer.stop();
            } catch (IOException er) {
                Log.e("Auto crop", "Stop failed: " + er.getMessage());
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The crop button runs the fragment's crop only when its checks all pass; otherwise the
        // tap does nothing.
        if (item.getItemId() == R.id.menu_crop) {
            i fragment = this.cropFragment;
            if (fragment != null && fragment.t != null && fragment.j_2) {
                fragment.n0.setClickable(true);
                fragment.V.r(true);
                fragment.c0.m(fragment.o0, fragment.p0, new o(fragment));
            }
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Exactly one of the crop button and the loader is visible, following processing.
        menu.findItem(R.id.menu_crop).setVisible(!processing);
        menu.findItem(R.id.menu_loader).setVisible(processing);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each restart builds a fresh crop fragment from the same sourceUri, replacing the one in
        // the container.
        startCrop();
    }

    @Override
    public void r(boolean loading) {
        // Stores the loading state that onPrepareOptionsMenu uses to swap the crop button for the
        // loader.
        this.processing = loading;
        A();
    }

}
