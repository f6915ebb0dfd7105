/*
 * Lets the user place a cut-out image, loaded from the file path in the "cutout_path" extra, over
 * a background and save the result as a PNG under DCIM. The cut-out is the first sticker in a
 * StickerView inside canvasFrame. The background sits in selectedImageView and comes from bundled
 * assets or from the gallery picker, using request code 300. Each seek-bar move re-runs the static
 * brightness, contrast and sharpness filters on the unadjusted bitmap of the layer that
 * isForegroundMode selects, so originalBitmap and resultBitmap are never changed in place. Done
 * captures both views, lays the canvas over the background at its window offset and saves on an
 * AsyncTask; Save Png saves the cut-out alone.
 */
package com.FenneMex.BackgrounRemover.activity;

import a.h.a.f_2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryTextAdapter;
import app.adapter.ImageAssetAdapter;
import app.photo.editor.listener.RecyclerItemClickListener;
import app.photo.editor.sticker.DeleteIconEvent;
import app.photo.editor.sticker.DrawableSticker;
import app.photo.editor.sticker.FlipIconEvent;
import app.photo.editor.sticker.FrontIconEvent;
import app.photo.editor.sticker.StickerIcon;
import app.photo.editor.sticker.StickerView;
import app.photo.editor.sticker.ZoomIconEvent;

import c.b.c.g_2;
import c.i.c.a_2;

import com.FenneMex.BackgrounRemover.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Single screen that keeps all editor state in its fields. Taps on tabs and option labels arrive
 * through onClick, touches on the image and canvas through onTouch, and seek-bar changes through
 * a(...). Bitmaps flow from originalBitmap and resultBitmap through the static filters into the
 * displayed views, and leave through the two AsyncTask savers.
 */
public class EditeImageActivity extends c.b.c.h implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener, f_2 {

    public MenuItem doneMenuItem;
    /**
     * Unadjusted background bitmap, replaced whenever an asset or gallery image is picked; the
     * background seek-bar path always filters from this, never from what the image view currently
     * shows.
     */
    public Bitmap resultBitmap;
    public RecyclerView bgButtonsRecycler;
    /**
     * Drawable decoded from the last tapped background asset; when it is a BitmapDrawable,
     * resultBitmap is its own bitmap, not a copy.
     */
    public Drawable backgroundDrawable;
    /**
     * Shows the background layer behind canvasFrame; its drawable is checked before background
     * adjustments or a final save go ahead.
     */
    public ImageView selectedImageView;
    /**
     * Grid of background thumbnails; its current adapter instance decides which asset folder and
     * file array a tap reads from.
     */
    public RecyclerView itemsRecycler;
    /**
     * Canvas size in pixels: set from the cut-out in onCreate, then from each newly picked
     * background, and used for canvasFrame's layout params.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Last sticker drawable decoded from the stickers asset folder.
     */
    public Drawable stickerDrawable;
    public RelativeLayout adjustLayout;
    /**
     * Per-layer adjust values: brightness is added to each colour channel and contrast is the
     * percent fed to applyContrast. The foreground pair applies to the cut-out and the background
     * pair to resultBitmap; 0 leaves brightness alone and gives contrast factor 1.
     */
    public int foregroundBrightness = 0;
    public int backgroundBrightness = 0;
    public int foregroundContrast = 0;
    public int backgroundContrast = 0;
    public TextView brightnessLabel;
    public TextView contrastLabel;
    public TextView sharpnessLabel;
    public LinearLayout contrastLayout;
    public LinearLayout brightnessLayout;
    public LinearLayout sharpnessLayout;
    public IndicatorSeekBar brightnessSeekBar;
    public FrameLayout canvasFrame;
    public RecyclerView stickersRecycler;
    public ImageButton adjustButton;
    public ImageButton opacityButton;
    public ImageButton backgroundsButton;
    public ImageButton stickersButton;
    public ImageButton contrastButton;
    public ImageButton sharpnessButton;
    public ImageButton brightnessButton;
    public CategoryTextAdapter bgButtonAdapter;
    public ImageAssetAdapter natureAdapter;
    public ImageAssetAdapter cityAdapter;
    public ImageAssetAdapter carAdapter;
    public ImageAssetAdapter bikeAdapter;
    public RelativeLayout stickersLayout;
    public LinearLayout opacityLayout;
    public RelativeLayout bgLayout;
    public ImageAssetAdapter animalAdapter;
    public TextView stickersLabel;
    public TextView backgroundsLabel;
    public TextView adjustLabel;
    public TextView opacityLabel;
    public TextView foregroundOptionLabel;
    public TextView backgroundOptionLabel;
    /**
     * Per-layer sharpening amounts used as the kernel weight in applySharpness; at 0.25 the centre
     * pixel weighs 3 and each neighbour -0.25, so a flat area stays the same.
     */
    public double foregroundSharpness = 0.25;
    public double backgroundSharpness = 0.25;
    public ImageAssetAdapter stickerAdapter;
    /**
     * Alpha for the cut-out drawable, from 0 (transparent) to 255 (opaque); set again every time
     * the foreground drawable is rebuilt, because a new BitmapDrawable starts opaque.
     */
    public int opacityValue = 255;
    /**
     * Sticker holding the cut-out; the seek-bar callback swaps its drawable for each newly
     * filtered bitmap while the sticker object stays the same.
     */
    public DrawableSticker mainSticker;
    /**
     * Most recent sticker added from the stickers grid; earlier ones remain in stickerView.
     */
    public DrawableSticker stickerItem;
    /**
     * Both are registered with onClick, which has no case for their ids, so their taps reach the
     * default branch.
     */
    public Button addNewButton, editButton;
    /**
     * Holds the cut-out and every added sticker and is the only child added to canvasFrame; its
     * hideBorders flag decides whether selection borders are drawn.
     */
    public StickerView stickerView;
    /**
     * Asset names under bg/nature/. A thumbnail's position indexes this array directly, and the
     * adapter is built from this same array, so both stay in the same order.
     */
    public String[] natureFiles = {
            "nature1.webp", "nature2.webp", "nature3.webp",
            "nature4.webp", "nature5.webp", "nature6.webp", "nature8.webp",
            "nature9.webp", "nature10.webp", "nature11.webp",
            "nature12.webp", "nature13.webp", "nature14.webp",
            "nature15.webp", "nature16.webp", "nature17.webp",
            "nature18.webp", "nature19.webp",
    };
    /**
     * Asset names under bg/city/, indexed by thumbnail position in the city grid.
     */
    public String[] cityFiles = {
            "city1.webp", "city2.webp", "city3.webp", "city4.webp",
            "city5.webp", "city6.webp", "city7.webp", "city8.webp", "city9.webp",
            "city10.webp", "city11.webp", "city12.webp", "city13.webp",
            "city14.webp", "city15.webp", "city16.webp",
    };
    /**
     * Asset names under bg/animals/, indexed by thumbnail position in the animals grid.
     */
    public String[] animalFiles = {
            "animal1.webp",
            "animal2.webp", "animal3.webp", "animal4.webp", "animal5.webp",
            "animal6.webp", "animal7.webp", "animal8.webp", "animal9.webp",
            "animal10.webp", "animal11.webp", "animal12.webp", "animal13.webp",
            "animal14.webp",};
    /**
     * Asset names under bg/cars/, indexed by thumbnail position in the cars grid.
     */
    public String[] carFiles = {
            "car1.webp", "car2.webp", "car3.webp", "car4.webp",
            "car5.webp",
            "car6.webp", "car7.webp", "car8.webp", "car9.webp",};
    /**
     * Asset names under bg/bikes/, indexed by thumbnail position in the bikes grid.
     */
    public String[] bikeFiles = {
            "bike1.webp", "bike2.webp", "bike3.webp", "bike4.webp",
            "bike5.webp", "bike6.webp", "bike7.webp", "bike8.webp",
            "bike9.webp", "bike10.webp", "bike11.webp"
    };
    /**
     * True while the adjust bars edit the cut-out, false while they edit the background; onClick
     * switches it and a(...) reads it.
     */
    public boolean isForegroundMode = true;
    /**
     * Asset names under stickers/, indexed by position in the stickers grid.
     */
    public String[] stickerFiles = {
            "ss1.webp", "ss2.webp", "ss3.webp",
            "ss4.webp", "ss5.webp", "ss6.webp", "ss7.webp", "ss8.webp",
            "ss9.webp", "ss10.webp", "ss11.webp", "ss12.webp", "ss13.webp",
            "ss14.webp", "ss15.webp", "ss16.webp", "ss17.webp", "ss18.webp",
            "ss19.webp", "ss20.webp", "ss21.webp", "ss22.webp",
            "ss23.webp", "ss24.webp", "ss25.webp", "ss26.webp", "ss27.webp",
            "ss28.webp", "ss29.webp", "ss30.webp", "ss31.webp",
            "ss32.webp", "ss33.webp", "ss34.webp", "ss35.webp", "ss36.webp",
            "ss37.webp", "ss38.webp", "ss39.webp", "ss40.webp",
            "ss41.webp", "ss42.webp", "ss43.webp", "ss44.webp", "ss45.webp",
            "ss46.webp", "ss47.webp", "ss48.webp", "ss49.webp",
            "ss50.webp", "ss51.webp", "ss52.webp", "ss53.webp", "ss54.webp",
            "ss55.webp", "ss56.webp", "ss57.webp", "ss58.webp",
            "ss59.webp", "ss60.webp", "ss61.webp", "ss62.webp", "ss63.webp",
            "ss64.webp", "ss65.webp", "ss66.webp", "ss67.webp",
            "ss68.webp", "ss69.webp", "ss70.webp", "ss71.webp", "ss72.webp",
            "ss73.webp", "ss74.webp", "ss75.webp", "ss76.webp",
            "ss77.webp", "ss78.webp", "ss79.webp", "ss80.webp"
    };
    /**
     * Window coordinates of the image view and of canvasFrame, taken each time Done is chosen.
     */
    public int imageScreenX, imageScreenY;
    public int canvasScreenX, canvasScreenY;
    /**
     * Position of canvasFrame relative to selectedImageView, used to place the canvas capture
     * inside the background capture.
     */
    public int canvasOffsetX, canvasOffsetY;
    public boolean isBusy = false;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Capture of the background view from the last Done; it is recycled right after composition.
     */
    public Bitmap selectedBitmap;
    /**
     * Final composite for SaveComposedTask, which reads this field on its worker thread.
     */
    public Bitmap composedBitmap;
    /**
     * Cut-out as decoded from cutoutPath; every foreground filter run starts from it.
     */
    public Bitmap originalBitmap;
    /**
     * Cut-out with foreground brightness and contrast, built for the Save Png dialog and read by
     * SaveAdjustedTask.
     */
    public Bitmap adjustedBitmap;
    /**
     * File path from the cutout_path extra; stays null when the intent carries no extras.
     */
    public String cutoutPath;
    public IndicatorSeekBar opacitySeekBar;
    public IndicatorSeekBar contrastSeekBar;
    public IndicatorSeekBar sharpnessSeekBar;


    /**
     * Returns a new bitmap with value added to R, G and B of every pixel, each clamped to 0..255,
     * with alpha kept and the source untouched. Example: value 40 turns (100, 230, 10) into (140,
     * 255, 50), and value -40 turns it into (60, 190, 0).
     */
    public static Bitmap applyBrightness(Bitmap bitmap, int value) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Walks the pixel array backwards; the order does not matter because each pixel is handled
        // on its own.
        for (int index = pixelCount - 1; index >= 0; index--) {
            // The arithmetic shift keeps sign bits when alpha is above 127, but shifting back by
            // 24 at the end drops them again, so the alpha byte comes back unchanged.
            int alpha = pixels[index] >> 24;
            int red = (pixels[index] >> 16) & 255;
            int green = (pixels[index] >> 8) & 255;
            int blue = pixels[index] & 255;
            int newRed = red + value;
            if (newRed > 255) {
                newRed = 255;
            }
            if (newRed < 0) {
                newRed = 0;
            }
            int newGreen = green + value;
            if (newGreen > 255) {
                newGreen = 255;
            }
            if (newGreen < 0) {
                newGreen = 0;
            }
            int newBlue = blue + value;
            if (newBlue > 255) {
                newBlue = 255;
            }
            if (newBlue < 0) {
                newBlue = 0;
            }
            pixels[index] = (alpha << 24) | (newRed << 16) | (newGreen << 8) | newBlue;
        }
        result.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return result;
    }

    /**
     * Returns a new bitmap whose channels are spread around the mid-level 0.5 by factor ((contrast
     * + 100) / 100) squared, then clamped to 0..255, with alpha kept. Contrast 0 gives factor 1,
     * 100 gives 4, and -100 gives 0, which maps every channel to 127.
     */
    public static Bitmap applyContrast(Bitmap bitmap, float contrast) {
        float scale = (contrast + 100.0f) / 100.0f;
        float factor = scale * scale;
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        int pixelCount = bitmap.getWidth() * bitmap.getHeight();
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int index = pixelCount - 1; index >= 0; index--) {
            int alpha = pixels[index] >> 24;
            // Example with contrast 100 (factor 4): channel 191 gives (0.749 - 0.5) * 4 + 0.5 =
            // 1.496, which is 381 after scaling and is clamped to 255; channel 64 gives -0.496 and
            // is clamped to 0.
            float red = (((((pixels[index] >> 16) & 255) / 255.0f) - 0.5f) * factor) + 0.5f;
            float green = (((((pixels[index] >> 8) & 255) / 255.0f) - 0.5f) * factor) + 0.5f;
            float blue = ((((pixels[index] & 255) / 255.0f) - 0.5f) * factor) + 0.5f;
            // The cast truncates toward zero, so a scaled value between -1 and 0 already becomes 0
            // before the clamp.
            int newGreen = (int) (green * 255.0f);
            int newRed = (int) (255.0f * red);
            if (newRed > 255) {
                newRed = 255;
            }
            if (newRed < 0) {
                newRed = 0;
            }
            if (newGreen > 255) {
                newGreen = 255;
            }
            if (newGreen < 0) {
                newGreen = 0;
            }
            int newBlue = (int) (blue * 255.0f);
            if (newBlue > 255) {
                newBlue = 255;
            }
            if (newBlue < 0) {
                newBlue = 0;
            }
            pixels[index] = (alpha << 24) | (newRed << 16) | (newGreen << 8) | newBlue;
        }
        result.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return result;
    }

    /**
     * Returns a new bitmap sharpened with a 3x3 kernel: the pixel weighs 1 + 8 * amount and each
     * of its eight neighbours -amount (edge pixels reuse their nearest neighbours). R, G and B are
     * each clamped to 0..255 and alpha is kept. Amount 0 returns the same pixels.
     */
    public static Bitmap applySharpness(Bitmap bitmap, double amount) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        int[] pixels = new int[width * height];
        // Results go to a separate array so every pixel is computed from unsharpened neighbours,
        // whatever the scan order.
        int[] sharpened = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double red = 0;
                double green = 0;
                double blue = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        // Clamping y + dy and x + dx keeps border reads inside the image; a corner
                        // pixel counts itself or its edge neighbours several times.
                        int neighbour = pixels[Math.min(height - 1, Math.max(0, y + dy)) * width + Math.min(width - 1, Math.max(0, x + dx))];
                        // The weights add up to 1, so a flat area is unchanged. Example with
                        // amount 0.25, centre 100 and all neighbours 80: 3 * 100 - 8 * 0.25 * 80 =
                        // 140.
                        double weight = (dx == 0 && dy == 0) ? 1 + 8 * amount : -amount;
                        red += weight * ((neighbour >> 16) & 255);
                        green += weight * ((neighbour >> 8) & 255);
                        blue += weight * (neighbour & 255);
                    }
                }
                int newRed = (int) Math.max(0, Math.min(255, Math.round(red)));
                int newGreen = (int) Math.max(0, Math.min(255, Math.round(green)));
                int newBlue = (int) Math.max(0, Math.min(255, Math.round(blue)));
                sharpened[y * width + x] = (pixels[y * width + x] & 0xFF000000) | (newRed << 16) | (newGreen << 8) | newBlue;
            }
        }
        result.setPixels(sharpened, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that has one, so the caller
     * shares it rather than getting a copy; otherwise draws the drawable into a new ARGB_8888
     * bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // If either intrinsic dimension is 0 or negative, as for drawables with no fixed size, a
        // 1x1 bitmap is used so createBitmap gets valid sizes.
        Bitmap bitmap = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicHeight() > 0 ? Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Queries the "_data" column for uri with the given selection and returns the first row's
     * value, or null when the resolver gives no cursor or no rows. The finally block closes the
     * cursor on every path, including when getColumnIndexOrThrow throws because the column is
     * absent.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes bitmap as a PNG into a folder under DCIM and throws IOException when writing fails;
     * both callers run it on an AsyncTask worker thread. From Android 10 the image is a MediaStore
     * row whose display name is fileName as given; before that it is a plain file named fileName
     * plus ".png".
     */
    public static void saveBitmapToGallery(EditeImageActivity activity, Bitmap bitmap, String fileName) throws IOException {
        OutputStream fileOutputStream;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: insert the image through MediaStore
            ContentResolver contentResolver = activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/png");
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM + "/Auto PhotoCut");
            fileOutputStream = contentResolver.openOutputStream(contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
        } else {
            // mkdir creates only the last folder of the path; if it cannot be created, the
            // FileOutputStream below throws and the save reports failure.
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Auto PhotoCut";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
            }
            File imageFile = new File(dirPath, fileName + ".png");
            fileOutputStream = new FileOutputStream(imageFile);
        }
        try {
            // PNG is lossless, so the quality argument 100 has no effect; the finally block closes
            // the stream even when compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * Returns a rotated copy and recycles the input, so callers must replace every reference to
     * the old bitmap with the result. Filtering smooths the rotated pixels, and 90 or 270 swaps
     * width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotated;
    }

    /**
     * Decodes the image at uri in two passes, bounds first to choose a sample size and then the
     * pixels, and finally rotates it by the EXIF orientation. The orientation is read from
     * uri.getPath(), so this works with file Uris; a stream that cannot be opened or read raises
     * IOException.
     */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream openInputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(openInputStream, null, options);
        openInputStream.close();
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        // Downsample large images so that the decoded bitmap stays near 2 megapixels
        if (height > 1024 || width > 1024) {
            float maxSize = 1024;
            // Example 4000 x 3000: the ratios are round(2.93) = 3 and round(3.91) = 4, the
            // smaller, 3, is kept, and 12,000,000 / 9 = 1,333,333 is under 2,097,152, so the
            // sample size is 3.
            int heightRatio = Math.round(height / maxSize);
            int widthRatio = Math.round(width / maxSize);
            // Keeps the smaller of the two ratios as the starting sample size.
            if (heightRatio >= widthRatio) {
                heightRatio = widthRatio;
            }
            float pixelCount = width * height;
            // Raises the sample size until the decoded pixel count fits. A starting ratio of 0, as
            // for 2000 x 400 where the height ratio rounds to 0, makes the float division give
            // infinity, so the loop moves on to 1 and stops there.
            while (true) {
                if ((pixelCount / (heightRatio * heightRatio)) <= 2097152.0f) {
                    sampleSize = heightRatio;
                    break;
                }
                heightRatio++;
            }
        }
        // BitmapFactory rounds a sample size that is not a power of two down to one, so a size of
        // 3 decodes at half width and half height.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        InputStream openInputStream2 = context.getContentResolver().openInputStream(uri);
        Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream2, null, options);
        openInputStream2.close();
        ExifInterface exifInterface = new ExifInterface(uri.getPath());
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        // Any other orientation value, including the mirrored ones, leaves
        // the bitmap as it was decoded.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            decodeStream = rotateBitmap(decodeStream, 180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            decodeStream = rotateBitmap(decodeStream, 90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            decodeStream = rotateBitmap(decodeStream, 270);
        }
        return decodeStream;
    }

    /**
     * Handles the gallery pick started from the background category bar: it turns the returned Uri
     * into a file path, decodes it scaled and rotated, and makes it the new unadjusted background
     * and canvas size.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 is the request code used by the picker above.
        // Cancelled or unrelated results are ignored.
        if (requestCode == 300 && resultCode == RESULT_OK) {
            if (data == null || data.getData() == null) {
                return;
            }
            Uri pickedUri = data.getData();
            // Resolve a file system path for the picked image
            String path = null;
            // Document Uris are resolved per provider authority; any other authority leaves path
            // null, which ends in the toast below.
            if (DocumentsContract.isDocumentUri(this, pickedUri)) {
                String strDocAuthority = pickedUri.getAuthority();
                if ("com.android.externalstorage.documents".equals(strDocAuthority)) {
                    // These document ids have the form volume:relative path; only the primary
                    // volume is mapped onto the external storage directory, and other volumes
                    // leave path null.
                    String[] split = DocumentsContract.getDocumentId(pickedUri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(strDocAuthority)) {
                    // The Downloads document id is parsed as a number and appended to the public
                    // downloads Uri. An id that is not numeric leaves path null.
                    try {
                        path = queryDataColumn(this, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(DocumentsContract.getDocumentId(pickedUri))), null, null);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if ("com.android.providers.media.documents".equals(strDocAuthority)) {
                    // Media document ids have the form type:row id; the row id is looked up by _id
                    // in the MediaStore table that matches the type.
                    String[] split = DocumentsContract.getDocumentId(pickedUri).split(":");
                    String type = split[0];
                    Uri mediaUri = null;
                    if ("image".equals(type)) {
                        mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    path = queryDataColumn(this, mediaUri, "_id=?", new String[]{split[1]});
                }
            } else if ("content".equalsIgnoreCase(pickedUri.getScheme())) {
                // For this authority the last path segment is used directly as the file path.
                if ("com.google.android.apps.photos.content".equals(pickedUri.getAuthority())) {
                    path = pickedUri.getLastPathSegment();
                } else {
                    path = queryDataColumn(this, pickedUri, null, null);
                }
            } else if ("file".equalsIgnoreCase(pickedUri.getScheme())) {
                path = pickedUri.getPath();
            }
            System.out.println("picked photo uri : " + path);
            Bitmap pickedBitmap = null;
            try {
                pickedBitmap = path == null ? null : decodeScaledBitmap(this, Uri.fromFile(new File(path)));
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // A path that cannot be resolved or decoded keeps the current background.
            if (pickedBitmap == null) {
                Toast.makeText(this, "Image Could Not Be Loaded!", Toast.LENGTH_LONG).show();
                return;
            }
            // The stored background adjust values are kept, so the next background bar move
            // applies them to this new image.
            this.resultBitmap = pickedBitmap;
            this.selectedImageView.setImageBitmap(this.resultBitmap);
            this.imageWidth = this.resultBitmap.getWidth();
            int height = this.resultBitmap.getHeight();
            this.imageHeight = height;
            // The canvas is resized to the new background's pixel size, so stickers are laid over
            // an area of the same dimensions.
            this.canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(this.imageWidth, height));
        }
    }

    /**
     * Counts back presses in the "apprater" preferences before finishing. Example: count 2 becomes
     * 3; the next press, or any press once "later" is true, resets it to 0. isResume is set to
     * true on both paths.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sharedReferences = getSharedPreferences("apprater", MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedReferences.edit();
        edit.putBoolean("isResume", true);
        int count = sharedReferences.getInt("count", 0);
        boolean later = sharedReferences.getBoolean("later", false);
        if (count == 3 || later) {
            edit.putInt("count", 0);
            edit.apply();
        } else {
            edit.putInt("count", sharedReferences.getInt("count", 0) + 1);
            // Both paths save before finish(); apply writes in the background, while commit writes
            // before it returns.
            edit.commit();
        }
        finish();
    }

    /**
     * One handler for all registered views, keyed by id. The brightness, contrast and sharpness
     * layouts each show one adjust bar and mark their label orange; the four tab buttons each show
     * one panel and mark their label; the two option labels choose which layer the bars edit. Ids
     * with no case reach default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brightness_layout:
                this.brightnessSeekBar.setVisibility(View.VISIBLE);
                this.contrastSeekBar.setVisibility(View.GONE);
                this.sharpnessSeekBar.setVisibility(View.GONE);
                this.brightnessButton.setBackgroundResource(R.drawable.ic_brightness_on);
                this.contrastButton.setBackgroundResource(R.drawable.ic_contrast_off);
                this.sharpnessButton.setBackgroundResource(R.drawable.ic_sharpness_off);
                // Both branches set the same colour resources; only the way the colour is looked
                // up depends on the API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.brightnessLabel.setTextColor(a_2.b(this, R.color.orange));
                    this.contrastLabel.setTextColor(a_2.b(this, R.color.white));
                    this.sharpnessLabel.setTextColor(a_2.b(this, R.color.white));
                    return;
                }
                this.brightnessLabel.setTextColor(this.getResources().getColor(R.color.orange));
                this.contrastLabel.setTextColor(this.getResources().getColor(R.color.white));
                this.sharpnessLabel.setTextColor(this.getResources().getColor(R.color.white));
                return;
            case R.id.btn_adjust:
                this.backgroundsButton.setBackgroundResource(R.drawable.ic_backgrounds_off);
                this.adjustButton.setBackgroundResource(R.drawable.ic_adjust_on);
                this.opacityButton.setBackgroundResource(R.drawable.ic_opacity_off);
                this.stickersButton.setBackgroundResource(R.drawable.ic_stickers_off);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.adjustLabel.setTextColor(a_2.b(this, R.color.sub_btn_bg));
                    this.backgroundsLabel.setTextColor(a_2.b(this, R.color.white));
                    this.opacityLabel.setTextColor(a_2.b(this, R.color.white));
                    this.stickersLabel.setTextColor(a_2.b(this, R.color.white));
                } else {
                    this.adjustLabel.setTextColor(this.getResources().getColor(R.color.sub_btn_bg));
                    this.backgroundsLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.opacityLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.stickersLabel.setTextColor(this.getResources().getColor(R.color.white));
                }
                // Exactly one of the four panels is left visible, matching the tab whose icon is
                // set to its "on" drawable.
                this.adjustLayout.setVisibility(View.VISIBLE);
                this.bgLayout.setVisibility(View.GONE);
                this.opacityLayout.setVisibility(View.GONE);
                this.stickersLayout.setVisibility(View.GONE);
                return;
            case R.id.btn_backgrounds:
                this.bgLayout.setVisibility(View.VISIBLE);
                this.backgroundsButton.setBackgroundResource(R.drawable.ic_backgrounds_on);
                this.adjustButton.setBackgroundResource(R.drawable.ic_adjust_off);
                this.opacityButton.setBackgroundResource(R.drawable.ic_opacity_off);
                this.stickersButton.setBackgroundResource(R.drawable.ic_stickers_off);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.backgroundsLabel.setTextColor(a_2.b(this, R.color.sub_btn_bg));
                    this.adjustLabel.setTextColor(a_2.b(this, R.color.white));
                    this.opacityLabel.setTextColor(a_2.b(this, R.color.white));
                    this.stickersLabel.setTextColor(a_2.b(this, R.color.white));
                } else {
                    this.backgroundsLabel.setTextColor(this.getResources().getColor(R.color.sub_btn_bg));
                    this.adjustLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.opacityLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.stickersLabel.setTextColor(this.getResources().getColor(R.color.white));
                }
                this.adjustLayout.setVisibility(View.GONE);
                this.opacityLayout.setVisibility(View.GONE);
                this.stickersLayout.setVisibility(View.GONE);
                // Opening Backgrounds always shows the nature list again with a fresh adapter;
                // because natureAdapter is reassigned before setAdapter, the thumbnail tap
                // handler's identity check still matches it.
                this.itemsRecycler.setAdapter(null);
                this.natureAdapter = new ImageAssetAdapter("bg/nature/", this.natureFiles, this);
                this.itemsRecycler.setAdapter(this.natureAdapter);
                return;
            case R.id.btn_opacity:
                // The bar is moved to the stored alpha first, so it matches the cut-out's current
                // opacity.
                this.opacitySeekBar.setProgress(this.opacityValue);
                this.bgLayout.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.GONE);
                this.stickersLayout.setVisibility(View.GONE);
                this.opacityLayout.setVisibility(View.VISIBLE);
                this.backgroundsButton.setBackgroundResource(R.drawable.ic_backgrounds_off);
                this.adjustButton.setBackgroundResource(R.drawable.ic_adjust_off);
                this.stickersButton.setBackgroundResource(R.drawable.ic_stickers_off);
                this.opacityButton.setBackgroundResource(R.drawable.ic_opacity_on);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.opacityLabel.setTextColor(a_2.b(this, R.color.sub_btn_bg));
                    this.adjustLabel.setTextColor(a_2.b(this, R.color.white));
                    this.backgroundsLabel.setTextColor(a_2.b(this, R.color.white));
                    this.stickersLabel.setTextColor(a_2.b(this, R.color.white));
                } else {
                    this.opacityLabel.setTextColor(this.getResources().getColor(R.color.sub_btn_bg));
                    this.adjustLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.backgroundsLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.stickersLabel.setTextColor(this.getResources().getColor(R.color.white));
                }
                return;
            case R.id.btn_stickers:
                this.bgLayout.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.GONE);
                this.opacityLayout.setVisibility(View.GONE);
                this.stickersLayout.setVisibility(View.VISIBLE);
                this.backgroundsButton.setBackgroundResource(R.drawable.ic_backgrounds_off);
                this.adjustButton.setBackgroundResource(R.drawable.ic_adjust_off);
                this.opacityButton.setBackgroundResource(R.drawable.ic_opacity_off);
                this.stickersButton.setBackgroundResource(R.drawable.ic_stickers_on);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.stickersLabel.setTextColor(a_2.b(this, R.color.sub_btn_bg));
                    this.opacityLabel.setTextColor(a_2.b(this, R.color.white));
                    this.adjustLabel.setTextColor(a_2.b(this, R.color.white));
                    this.backgroundsLabel.setTextColor(a_2.b(this, R.color.white));
                } else {
                    this.stickersLabel.setTextColor(this.getResources().getColor(R.color.sub_btn_bg));
                    this.opacityLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.adjustLabel.setTextColor(this.getResources().getColor(R.color.white));
                    this.backgroundsLabel.setTextColor(this.getResources().getColor(R.color.white));
                }
                return;
            case R.id.contrast_layout:
                this.contrastSeekBar.setVisibility(View.VISIBLE);
                this.brightnessSeekBar.setVisibility(View.GONE);
                this.sharpnessSeekBar.setVisibility(View.GONE);
                this.brightnessButton.setBackgroundResource(R.drawable.ic_brightness_off);
                this.sharpnessButton.setBackgroundResource(R.drawable.ic_sharpness_off);
                this.contrastButton.setBackgroundResource(R.drawable.ic_contrast_on);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.contrastLabel.setTextColor(a_2.b(this, R.color.orange));
                    this.brightnessLabel.setTextColor(a_2.b(this, R.color.white));
                    this.sharpnessLabel.setTextColor(a_2.b(this, R.color.white));
                    return;
                }
                this.contrastLabel.setTextColor(this.getResources().getColor(R.color.orange));
                this.brightnessLabel.setTextColor(this.getResources().getColor(R.color.white));
                this.sharpnessLabel.setTextColor(this.getResources().getColor(R.color.white));
                return;
            case R.id.sharpness_layout:
                this.contrastSeekBar.setVisibility(View.GONE);
                this.brightnessSeekBar.setVisibility(View.GONE);
                this.sharpnessSeekBar.setVisibility(View.VISIBLE);
                this.brightnessButton.setBackgroundResource(R.drawable.ic_brightness_off);
                this.sharpnessButton.setBackgroundResource(R.drawable.ic_sharpness_on);
                this.contrastButton.setBackgroundResource(R.drawable.ic_contrast_off);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.sharpnessLabel.setTextColor(a_2.b(this, R.color.orange));
                    this.brightnessLabel.setTextColor(a_2.b(this, R.color.white));
                    this.contrastLabel.setTextColor(a_2.b(this, R.color.white));
                    return;
                }
                this.sharpnessLabel.setTextColor(this.getResources().getColor(R.color.orange));
                this.brightnessLabel.setTextColor(this.getResources().getColor(R.color.white));
                this.contrastLabel.setTextColor(this.getResources().getColor(R.color.white));
                return;
            case R.id.tv_background_option:
                // Background editing needs a bitmap in the image view; without one the mode stays
                // as it was and only a toast is shown.
                Drawable currentImageDrawable = this.selectedImageView.getDrawable();
                BitmapDrawable bitmapDrawableForResult = null;
                if (currentImageDrawable instanceof BitmapDrawable) {
                    bitmapDrawableForResult = (BitmapDrawable) currentImageDrawable;
                }
                if (bitmapDrawableForResult == null || bitmapDrawableForResult.getBitmap() == null) {
                    Toast.makeText(this, "Please Add Background First!", Toast.LENGTH_LONG).show();
                    return;
                }
                // isForegroundMode changes before the bars move, so any change callback raised by
                // setProgress stores its value in the background fields.
                this.isForegroundMode = false;
                this.brightnessSeekBar.setProgress(this.backgroundBrightness);
                this.contrastSeekBar.setProgress(this.backgroundContrast);
                // The bars then show the background's own stored values, so switching layers never
                // carries values from one layer to the other.
                this.sharpnessSeekBar.setProgress((float) this.backgroundSharpness);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.backgroundOptionLabel.setTextColor(a_2.b(this, R.color.sub_btn_bg));
                    this.foregroundOptionLabel.setTextColor(a_2.b(this, R.color.white));
                    return;
                }
                this.backgroundOptionLabel.setTextColor(this.getResources().getColor(R.color.sub_btn_bg));
                this.foregroundOptionLabel.setTextColor(this.getResources().getColor(R.color.white));
                return;
            case R.id.tv_forground_option:
                // No check is made here, because foreground values always apply to mainSticker,
                // which onCreate sets up.
                this.isForegroundMode = true;
                this.brightnessSeekBar.setProgress(this.foregroundBrightness);
                this.contrastSeekBar.setProgress(this.foregroundContrast);
                this.sharpnessSeekBar.setProgress((float) this.foregroundSharpness);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.foregroundOptionLabel.setTextColor(a_2.b(this, R.color.sub_btn_bg));
                    this.backgroundOptionLabel.setTextColor(a_2.b(this, R.color.white));
                    return;
                }
                this.foregroundOptionLabel.setTextColor(this.getResources().getColor(R.color.sub_btn_bg));
                this.backgroundOptionLabel.setTextColor(this.getResources().getColor(R.color.white));
                return;

            default:
                return;
        }
    }

    /**
     * Builds the editor: reads the cut-out path, wires listeners, creates the three thumbnail
     * grids with their tap handlers, puts the cut-out into stickerView as mainSticker and sizes
     * canvasFrame to it. The tap handlers use canvasFrame, which is found only near the end, so
     * they depend on taps arriving after onCreate returns.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edite_image);
        C().p("Edit Image");
        if (getIntent().getExtras() != null) {
            this.cutoutPath = getIntent().getStringExtra("cutout_path");
        }
        // decodeFile returns null when the file cannot be decoded.
        this.originalBitmap = BitmapFactory.decodeFile(this.cutoutPath);
        this.selectedImageView = (ImageView) findViewById(R.id.selected_image);
        this.selectedImageView.setOnTouchListener(this);
        this.backgroundsButton = (ImageButton) findViewById(R.id.btn_backgrounds);
        this.backgroundsButton.setBackgroundResource(R.drawable.ic_backgrounds_off);
        this.adjustButton = (ImageButton) findViewById(R.id.btn_adjust);
        this.opacityButton = (ImageButton) findViewById(R.id.btn_opacity);
        this.bgLayout = (RelativeLayout) findViewById(R.id.bg_layout);
        this.opacityLayout = (LinearLayout) findViewById(R.id.opacity_layout);
        this.stickersLayout = (RelativeLayout) findViewById(R.id.stickers_layout);
        this.stickersButton = (ImageButton) findViewById(R.id.btn_stickers);
        this.stickersButton.setOnClickListener(this);
        this.stickersLabel = (TextView) findViewById(R.id.tv_stickers);
        this.backgroundsLabel = (TextView) findViewById(R.id.tv_backgrounds);
        this.adjustLabel = (TextView) findViewById(R.id.tv_adjust);
        this.opacityLabel = (TextView) findViewById(R.id.tv_opacity);
        this.brightnessLayout = (LinearLayout) findViewById(R.id.brightness_layout);
        this.contrastLayout = (LinearLayout) findViewById(R.id.contrast_layout);
        this.sharpnessLayout = (LinearLayout) findViewById(R.id.sharpness_layout);
        this.contrastLayout.setOnClickListener(this);
        this.brightnessLayout.setOnClickListener(this);
        this.sharpnessLayout.setOnClickListener(this);
        this.adjustLayout = (RelativeLayout) findViewById(R.id.adjust_layout);
        this.foregroundOptionLabel = (TextView) findViewById(R.id.tv_forground_option);
        this.foregroundOptionLabel.setOnClickListener(this);

        this.backgroundOptionLabel = (TextView) findViewById(R.id.tv_background_option);
        this.backgroundOptionLabel.setOnClickListener(this);

        this.brightnessSeekBar = (IndicatorSeekBar) findViewById(R.id.brightness_seekbar);
        this.contrastSeekBar = (IndicatorSeekBar) findViewById(R.id.contrast_seekbar);
        this.sharpnessSeekBar = (IndicatorSeekBar) findViewById(R.id.sharpness_seekbar);
        this.opacitySeekBar = (IndicatorSeekBar) findViewById(R.id.opacity_seekbar);
        // The same listener method, a(...), serves all four bars and tells them apart by
        // reference.
        this.opacitySeekBar.setOnSeekChangeListener(this);

        this.contrastSeekBar.setOnSeekChangeListener(this);
        this.brightnessSeekBar.setOnSeekChangeListener(this);
        this.sharpnessSeekBar.setOnSeekChangeListener(this);
        // Sharpness progress keeps two decimals because it is used as a fractional kernel weight.
        this.sharpnessSeekBar.setDecimalScale(2);
        this.brightnessButton = (ImageButton) findViewById(R.id.btn_brightness);
        this.brightnessLabel = (TextView) findViewById(R.id.tv_brightness);
        this.contrastButton = (ImageButton) findViewById(R.id.contrast_btn);
        this.contrastLabel = (TextView) findViewById(R.id.tv_contrast);
        this.sharpnessButton = (ImageButton) findViewById(R.id.sharpness_btn);
        this.sharpnessLabel = (TextView) findViewById(R.id.tv_sharpness);
        this.backgroundsButton.setOnClickListener(this);
        this.adjustButton.setOnClickListener(this);

        this.opacityButton.setOnClickListener(this);
        this.addNewButton = (Button) findViewById(R.id.addNew);
        this.addNewButton.setOnClickListener(this);
        this.editButton = (Button) findViewById(R.id.edit);
        this.editButton.setOnClickListener(this);

        // stickerView is created in code rather than the layout, and is added to canvasFrame at
        // the end of onCreate.
        this.stickerView = new StickerView(this);

        Drawable closeDrawable = getDrawable(R.drawable.sticker_ic_close_white_18dp);
        StickerIcon closeIcon = new StickerIcon(closeDrawable, 0);
        closeIcon.iconEvent = new DeleteIconEvent();
        Drawable scaleDrawable = getDrawable(R.drawable.sticker_ic_scale_white_18dp);
        StickerIcon scaleIcon = new StickerIcon(scaleDrawable, 3);
        scaleIcon.iconEvent = new ZoomIconEvent();
        Drawable flipDrawable = getDrawable(R.drawable.sticker_ic_flip_white_18dp);
        StickerIcon flipIcon = new StickerIcon(flipDrawable, 1);
        flipIcon.iconEvent = new FlipIconEvent();
        Drawable frontDrawable = getDrawable(R.drawable.sticker_ic_front);
        StickerIcon frontIcon = new StickerIcon(frontDrawable, 0);
        frontIcon.iconEvent = new FrontIconEvent();
        this.stickerView.constrained = true;
        this.stickerView.postInvalidate();
        this.stickerView.setIcons(Arrays.asList(scaleIcon, flipIcon));
        this.stickerView.operationListener = new StickerView.OperationListener() {};
        this.itemsRecycler = (RecyclerView) findViewById(R.id.editImage_items);
        this.natureAdapter = new ImageAssetAdapter("bg/nature/", this.natureFiles, this);
        this.itemsRecycler.setAdapter(this.natureAdapter);
        // Tapping a thumbnail loads the asset from the folder of whichever adapter is showing,
        // decodes it, and makes it both the displayed and the unadjusted background; position i
        // indexes that folder's array.
        this.itemsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.itemsRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                AssetManager asestmanager = getApplicationContext().getAssets();
                try {
                    // Load the chosen background asset and size the canvas to it
                    if (itemsRecycler.getAdapter() == natureAdapter) {
                        backgroundDrawable = Drawable.createFromStream(asestmanager.open("bg/nature/" + natureFiles[i]), null);
                        resultBitmap = drawableToBitmap(backgroundDrawable);
                        selectedImageView.setImageBitmap(resultBitmap);
                        imageWidth = resultBitmap.getWidth();
                        imageHeight = resultBitmap.getHeight();
                        // The canvas is resized to the asset's pixel size, just as after a gallery
                        // pick.
                        canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));

                    } else if (itemsRecycler.getAdapter() == cityAdapter) {
                        backgroundDrawable = Drawable.createFromStream(asestmanager.open("bg/city/" + cityFiles[i]), null);
                        resultBitmap = drawableToBitmap(backgroundDrawable);
                        selectedImageView.setImageBitmap(resultBitmap);
                        imageWidth = resultBitmap.getWidth();
                        imageHeight = resultBitmap.getHeight();
                        canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));

                    } else if (itemsRecycler.getAdapter() == animalAdapter) {
                        backgroundDrawable = Drawable.createFromStream(asestmanager.open("bg/animals/" + animalFiles[i]), null);
                        resultBitmap = drawableToBitmap(backgroundDrawable);
                        selectedImageView.setImageBitmap(resultBitmap);
                        imageWidth = resultBitmap.getWidth();
                        imageHeight = resultBitmap.getHeight();
                        canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));

                    } else if (itemsRecycler.getAdapter() == carAdapter) {
                        backgroundDrawable = Drawable.createFromStream(asestmanager.open("bg/cars/" + carFiles[i]), null);
                        resultBitmap = drawableToBitmap(backgroundDrawable);
                        selectedImageView.setImageBitmap(resultBitmap);
                        imageWidth = resultBitmap.getWidth();
                        imageHeight = resultBitmap.getHeight();
                        canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));

                    } else if (itemsRecycler.getAdapter() == bikeAdapter) {
                        backgroundDrawable = Drawable.createFromStream(asestmanager.open("bg/bikes/" + bikeFiles[i]), null);
                        resultBitmap = drawableToBitmap(backgroundDrawable);
                        selectedImageView.setImageBitmap(resultBitmap);
                        imageWidth = resultBitmap.getWidth();
                        imageHeight = resultBitmap.getHeight();
                        canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageHeight));

                    }
                } catch (IOException e) {
                    // An asset that cannot be opened is logged, and the background stays as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int i) {
            }

            @Override
            public void onItemDoubleClick(View view, int i) {
            }
        }));
        this.bgButtonsRecycler = (RecyclerView) findViewById(R.id.bg_btns);
        this.bgButtonsRecycler.bringToFront();

        this.bgButtonAdapter = new CategoryTextAdapter(this);
        this.bgButtonsRecycler.setAdapter(this.bgButtonAdapter);
        // Category bar: position 0 opens the system picker with request code 300, which
        // onActivityResult reads; positions 1 to 5 put a fresh adapter for nature, city, animals,
        // cars or bikes into itemsRecycler and make it visible.
        this.bgButtonsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.bgButtonsRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (i == 0) {
                    bgButtonAdapter.selectedIndex = 0;
                    bgButtonAdapter.a_4.b();
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction("android.intent.action.PICK");
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 300);
                }
                // Position 0 is also tested by this chain but matches none of its cases.
                if (i == 1) {
                    bgButtonAdapter.selectedIndex = 1;
                    bgButtonAdapter.a_4.b();
                    natureAdapter = new ImageAssetAdapter("bg/nature/", natureFiles, EditeImageActivity.this);
                    itemsRecycler.setAdapter(natureAdapter);
                    if (itemsRecycler.getVisibility() == View.GONE) {
                        itemsRecycler.setVisibility(View.VISIBLE);
                    }
                } else if (i == 2) {
                    bgButtonAdapter.selectedIndex = 2;
                    bgButtonAdapter.a_4.b();
                    cityAdapter = new ImageAssetAdapter("bg/city/", cityFiles, EditeImageActivity.this);
                    itemsRecycler.setAdapter(cityAdapter);
                    if (itemsRecycler.getVisibility() == View.GONE) {
                        itemsRecycler.setVisibility(View.VISIBLE);
                    }
                } else if (i == 3) {
                    bgButtonAdapter.selectedIndex = 3;
                    bgButtonAdapter.a_4.b();
                    animalAdapter = new ImageAssetAdapter("bg/animals/", animalFiles, EditeImageActivity.this);
                    itemsRecycler.setAdapter(animalAdapter);
                    if (itemsRecycler.getVisibility() == View.GONE) {
                        itemsRecycler.setVisibility(View.VISIBLE);
                    }
                } else if (i == 4) {
                    bgButtonAdapter.selectedIndex = 4;
                    bgButtonAdapter.a_4.b();
                    carAdapter = new ImageAssetAdapter("bg/cars/", carFiles, EditeImageActivity.this);
                    itemsRecycler.setAdapter(carAdapter);
                    if (itemsRecycler.getVisibility() == View.GONE) {
                        itemsRecycler.setVisibility(View.VISIBLE);
                    }
                } else if (i == 5) {
                    bgButtonAdapter.selectedIndex = 5;
                    bgButtonAdapter.a_4.b();
                    bikeAdapter = new ImageAssetAdapter("bg/bikes/", bikeFiles, EditeImageActivity.this);
                    itemsRecycler.setAdapter(bikeAdapter);
                    if (itemsRecycler.getVisibility() == View.GONE) {
                        itemsRecycler.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int i) {
            }

            @Override
            public void onItemDoubleClick(View view, int i) {
            }
        }));
        this.stickersRecycler = (RecyclerView) findViewById(R.id.stickers_items);
        this.stickerAdapter = new ImageAssetAdapter("stickers/", this.stickerFiles, this);
        this.stickersRecycler.setAdapter(this.stickerAdapter);
        // Each tap adds another sticker decoded from the stickers folder; existing stickers are
        // never replaced.
        this.stickersRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, this.stickersRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                InputStream stream;
                try {
                    stream = getAssets().open("stickers/" + stickerFiles[i]);
                } catch (IOException e) {
                    e.printStackTrace();
                    stream = null;
                }
                stickerDrawable = Drawable.createFromStream(stream, null);
                stickerItem = new DrawableSticker(stickerDrawable);
                stickerView.addSticker(stickerItem);
            }

            @Override
            public void onItemLongClick(View view, int i) {
            }

            @Override
            public void onItemDoubleClick(View view, int i) {
            }
        }));
        // The cut-out becomes the first sticker; the seek-bar callback later swaps its drawable,
        // while this sticker object stays in stickerView.
        Drawable bitmapDrawable = new BitmapDrawable(getResources(), this.originalBitmap);
        this.mainSticker = new DrawableSticker(bitmapDrawable);
        this.stickerView.addSticker(this.mainSticker);
        // A click on stickerView shows the borders again after Done has hidden them.
        this.stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerView.hideBorders) {
                    stickerView.hideBorders = false;
                    stickerView.invalidate();
                }
            }
        });
        this.canvasFrame = (FrameLayout) findViewById(R.id.canvas);
        this.canvasFrame.setOnTouchListener(this);
        // The canvas starts at the cut-out's own pixel size until a background is chosen.
        this.imageWidth = bitmapDrawable.getIntrinsicWidth();
        this.imageHeight = bitmapDrawable.getIntrinsicHeight();
        this.canvasFrame.setLayoutParams(new RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight));
        this.canvasFrame.addView(this.stickerView);
    }


    /**
     * Inflates the editor menu and keeps the Done item; returning true shows the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_image_activity_menu, menu);
        this.doneMenuItem = menu.findItem(R.id.done_editing);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home button closes the screen without saving.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        switch (menuItem.getItemId()) {
            case R.id.save_png:
                // Save Png works on the cut-out alone, using foreground brightness then contrast
                // applied from originalBitmap.
                this.adjustedBitmap = applyBrightness(this.originalBitmap, this.foregroundBrightness);
                this.adjustedBitmap = applyContrast(this.adjustedBitmap, this.foregroundContrast);
                g_2.a_2 builder = new g_2.a_2(this);
                DialogInterface.OnClickListener saveListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The task reads adjustedBitmap when it runs, so it saves the same image
                        // that this dialog previews.
                        new SaveAdjustedTask().execute(new String[0]);
                    }
                };
                AlertController.b_2 params = builder.a;
                params.f = "Save Png";
                params.g = saveListener;
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };
                params.h = "Cancel";
                params.i = cancelListener;
                g_2 dialog = builder.a();
                View dialogView = getLayoutInflater().inflate(R.layout.save_png_dialog, null);
                // Use the inflated preview layout as the dialog's custom view
                AlertController alertController = dialog.c_4;
                alertController.h = dialogView;
                alertController.i = 0;
                alertController.n = false;
                // It is requested before show(), because window
                // features cannot be changed once content is installed.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


                ((ImageView) dialogView.findViewById(R.id.goProDialogImage)).setImageBitmap(this.adjustedBitmap);

                dialog.show();
                // After break, this item also goes to super.onOptionsItemSelected, whose result is
                // returned.
                break;
            case R.id.done_editing:
                // Borders are hidden before the caches are built, so the captured sticker view is
                // drawn without them.
                this.stickerView.hideBorders = true;
                this.stickerView.invalidate();
                int[] canvasLocation = new int[2];
                canvasFrame.getLocationInWindow(canvasLocation);
                canvasScreenX = canvasLocation[0];
                canvasScreenY = canvasLocation[1];
                int[] imageLocation = new int[2];
                selectedImageView.getLocationInWindow(imageLocation);
                imageScreenX = imageLocation[0];
                imageScreenY = imageLocation[1];


                // Offset example: canvas at (40, 300) in the window and image view at (0, 260)
                // give (40, 40), where the canvas capture is drawn over the background capture.
                canvasOffsetX = canvasScreenX - imageScreenX;
                canvasOffsetY = canvasScreenY - imageScreenY;

                canvasFrame.setDrawingCacheEnabled(true);

                // Enable drawing cache for the selected image view
                selectedImageView.setDrawingCacheEnabled(true);
                selectedImageView.buildDrawingCache();

                // Check if the selected image view has a drawable
                if (selectedImageView.getDrawable() != null) {
                    // Get bitmaps for canvas frame and selected image view
                    Bitmap selectedBitmap = Bitmap.createBitmap(selectedImageView.getDrawingCache());
                    Bitmap canvasBitmap = Bitmap.createBitmap(canvasFrame.getDrawingCache());


                    this.selectedBitmap = selectedBitmap;

                    // Create a new bitmap to combine the two
                    int width = selectedBitmap.getWidth();
                    int height = selectedBitmap.getHeight();
                    // The composite takes the image view's size, so any part of the canvas capture
                    // past its right or bottom edge is cut off.
                    Bitmap composedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(composedBitmap);

                    Bitmap selectedBitmapResized = Bitmap.createScaledBitmap(selectedBitmap, width, height, true);
                    // Draw the selected bitmap onto the canvas
                    canvas.drawBitmap(selectedBitmapResized, 0, 0, null);
                    canvas.drawBitmap(canvasBitmap, canvasOffsetX, canvasOffsetY, null);

                    canvas.save();
                    canvas.restore();
                    this.composedBitmap = composedBitmap;
                    // The task starts before the source captures are recycled; it reads only
                    // composedBitmap, which is a separate bitmap.
                    new SaveComposedTask().execute(new String[0]);

                    // Cleanup
                    selectedBitmap.recycle();
                    canvasBitmap.recycle();
                    selectedImageView.setDrawingCacheEnabled(false);
                } else {
                    // If no image is selected, handle this case accordingly.
                    Toast.makeText(this, "Please Add Background Then Save!", Toast.LENGTH_SHORT).show();
                }
                // Done returns true whether or not a save was started.
                return true;
        }


        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Item clicks from an AdapterView need no action on this screen.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    /**
     * Each motion event on the image view or canvas flips hideBorders and redraws; returning false
     * lets the touched view go on handling the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.stickerView.hideBorders) {
            this.stickerView.hideBorders = false;
            this.stickerView.invalidate();
        } else {
            this.stickerView.hideBorders = true;
            this.stickerView.invalidate();
        }
        return false;
    }

    /**
     * Seek bar listener. The opacity bar sets opacityValue and the cut-out's alpha. The brightness,
     * contrast and sharpness bars store their value for the chosen layer, then brightness,
     * contrast and sharpness are re-applied to that layer's unadjusted image: originalBitmap for
     * the cut-out, resultBitmap for the background.
     */
    @Override
    public void a(IndicatorSeekBar seekBar, float progress, boolean fromUser) {
        if (seekBar == this.opacitySeekBar) {
            this.opacityValue = (int) progress;
            this.mainSticker.drawable.setAlpha(this.opacityValue);
            this.stickerView.invalidate();
            return;
        }
        // Filters always run from the untouched source, so moving brightness from 30 to 40 gives
        // source + 40, not + 70.
        if (this.isForegroundMode) {
            if (seekBar == this.brightnessSeekBar) {
                this.foregroundBrightness = (int) progress;
            } else if (seekBar == this.contrastSeekBar) {
                this.foregroundContrast = (int) progress;
            } else {
                this.foregroundSharpness = progress;
            }
            Bitmap adjusted = applyContrast(applyBrightness(this.originalBitmap, this.foregroundBrightness), this.foregroundContrast);
            this.mainSticker.drawable = new BitmapDrawable(getResources(), applySharpness(adjusted, this.foregroundSharpness));
            // A new BitmapDrawable is opaque, so the stored alpha is applied again.
            this.mainSticker.drawable.setAlpha(this.opacityValue);
            this.stickerView.invalidate();
        } else {
            if (seekBar == this.brightnessSeekBar) {
                this.backgroundBrightness = (int) progress;
            } else if (seekBar == this.contrastSeekBar) {
                this.backgroundContrast = (int) progress;
            } else {
                this.backgroundSharpness = progress;
            }
            Bitmap adjusted = applyContrast(applyBrightness(this.resultBitmap, this.backgroundBrightness), this.backgroundContrast);
            // resultBitmap stays unfiltered; only the view holds the filtered copy, and that copy
            // is what Done captures.
            this.selectedImageView.setImageBitmap(applySharpness(adjusted, this.backgroundSharpness));
        }
    }

    /**
     * Saves adjustedBitmap off the main thread and reports the result in a toast. The name is a
     * fixed prefix, the yyyyMMdd_HHmmss time and an underscore; saveBitmapToGallery adds ".png"
     * only before Android 10.
     */
    public class SaveAdjustedTask extends AsyncTask<String, Void, Boolean> {

        public Boolean doInBackground(String... strArr) {
            String str = "PhotoCut" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
            try {
                EditeImageActivity.saveBitmapToGallery(EditeImageActivity.this, EditeImageActivity.this.adjustedBitmap, str);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean saved) {
            // onPostExecute runs on the main thread, so the toast can be shown here.
            super.onPostExecute(saved);
            Toast.makeText(EditeImageActivity.this, saved ? "Image Saved Successfully" : "Image Could Not Be Saved!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like SaveAdjustedTask but saves composedBitmap, the composite built by Done.
     */
    public class SaveComposedTask extends AsyncTask<String, Void, Boolean> {

        public Boolean doInBackground(String... strArr) {
            String str = "PhotoCut" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
            try {
                EditeImageActivity.saveBitmapToGallery(EditeImageActivity.this, EditeImageActivity.this.composedBitmap, str);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean saved) {
            // Reports the result on the main thread, with the same messages as SaveAdjustedTask.
            super.onPostExecute(saved);
            Toast.makeText(EditeImageActivity.this, saved ? "Image Saved Successfully" : "Image Could Not Be Saved!", Toast.LENGTH_LONG).show();
        }
    }
}
