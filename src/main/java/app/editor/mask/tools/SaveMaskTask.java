package app.editor.mask.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.FenneMex.BackgrounRemover.activity.EditeImageActivity;
import com.FenneMex.BackgrounRemover.activity.MaskingActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the cut-out as PNG to path, then opens the edit screen on it. */
public class SaveMaskTask extends AsyncTask<Void, Void, Void> {

    public Bitmap bitmap;
    public String path;
    /** The screen that opens the edit screen when the file is written. */
    public MaskingActivity listener;

    public SaveMaskTask(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    @Override
    public Void doInBackground(Void... params) {
        try (FileOutputStream fos = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e("SaveMaskTask", "save failed", e);
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        listener.startActivity(new Intent(listener, EditeImageActivity.class).putExtra("cutout_path", path));
    }
}
