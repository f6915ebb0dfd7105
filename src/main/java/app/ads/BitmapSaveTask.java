/*
 * Writes two bitmaps to two files as PNG off the main thread, then on the main thread either
 * reports failure or moves on to the masking screen. The constructor does not set the activity
 * field. It must hold a CropActivityBackground before onPostExecute runs, since that method casts
 * it and reads its progressDialog, mInterstitialAd and maskingIntent.
 */
package app.ads;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import app.ads.listener.CropBackgroundFullScreenCallback;

import com.FenneMex.BackgrounRemover.R;
import com.FenneMex.BackgrounRemover.activity.CropActivityBackground;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaveTask extends AsyncTask<Void, Void, Object> {

    public Bitmap original, result;
    public BitmapSaveHost activity;
    public File originalFile, resultFile;

    public BitmapSaveTask(Bitmap original, Bitmap result, File originalFile, File resultFile) {
        this.original = original;
        this.result = result;
        this.originalFile = originalFile;
        this.resultFile = resultFile;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Returns null on success and "" when a file cannot be opened or written. Both streams are
     * closed on every path.
     */
    @Override
    public Object doInBackground(Void... temp) {
        try (FileOutputStream fos1 = new FileOutputStream(originalFile);
             FileOutputStream fos2 = new FileOutputStream(resultFile)) {

            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            original.compress(Bitmap.CompressFormat.PNG,100,fos1);
            this.result.compress(Bitmap.CompressFormat.PNG,100,fos2);

            fos1.flush();
            fos1.close();
            fos2.flush();
            fos2.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }

        return null;
    }

    @Override
    public void onPostExecute(Object msg) {
        super.onPostExecute(msg);

        CropActivityBackground activity = (CropActivityBackground) this.activity;
        // Any non-null result, including "", counts as failure: the progress dialog is dismissed and
        // segment_error is shown.
        if (msg!=null) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity,R.string.segment_error,Toast.LENGTH_SHORT).show();
        } else {
            activity.progressDialog.dismiss();
            // With a loaded ad, CropBackgroundFullScreenCallback starts the masking screen later,
            // when the ad is dismissed or fails to show; without an ad it starts at once. Both
            // paths use request code 1234, so the result arrives the same way.
            if (activity.mInterstitialAd != null) {
                activity.mInterstitialAd.d(activity);
                activity.mInterstitialAd.b(new CropBackgroundFullScreenCallback(activity));
            } else {
                activity.startActivityForResult(activity.maskingIntent, 1234);
            }

        }
    }
}
