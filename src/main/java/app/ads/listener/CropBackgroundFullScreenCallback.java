package app.ads.listener;

import a.f.b.a.a.a_2;
import a.f.b.a.a.j;

import com.FenneMex.BackgrounRemover.activity.CropActivityBackground;

/**
 * Starts the masking screen from a() and b(), when the ad is dismissed or fails to show; the other
 * callbacks do nothing.
 */
public class CropBackgroundFullScreenCallback extends j {
    public final CropActivityBackground activity;

    public CropBackgroundFullScreenCallback(CropActivityBackground activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Request code 1234 matches BitmapSaveTask's direct start, so the result is handled the
        // same either way.
        this.activity.startActivityForResult(activity.maskingIntent, 1234);
    }

    @Override
    public void b(a_2  error) {
        this.activity.startActivityForResult(activity.maskingIntent, 1234);
    }

    @Override
    public void c() {
        // Rien ici
    }

    @Override
    public void d() {
        // Rien ici
    }
}
