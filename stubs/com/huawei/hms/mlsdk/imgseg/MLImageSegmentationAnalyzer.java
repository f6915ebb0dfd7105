// Stand-in for Huawei ML Kit's MLImageSegmentationAnalyzer (not served): a plain segmentation computed from the
// picture itself. Pixels near the colour of the top-left corner are background and become transparent in the
// foreground; a picture with no other pixel has no foreground (null).
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;
import android.graphics.Color;

import a.g.b.a.e_2;
import a.g.b.a.i.d_2;

import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLImageSegmentationAnalyzer {
    /** Largest per-channel difference from the corner colour that still counts as background. */
    public static final int TOLERANCE = 40;

    public final MLImageSegmentationSetting setting;

    public MLImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        this.setting = setting;
    }

    public e_2<MLImageSegmentation> asyncAnalyseFrame(MLFrame frame) {
        d_2<MLImageSegmentation> task = new d_2<>();
        task.c(new MLImageSegmentation(foreground(frame.bitmap), frame.bitmap));
        return task;
    }

    public static Bitmap foreground(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int corner = pixels[0];
        boolean any = false;
        for (int index = 0; index < pixels.length; index++) {
            int pixel = pixels[index];
            if (Math.abs(Color.red(pixel) - Color.red(corner)) <= TOLERANCE
                    && Math.abs(Color.green(pixel) - Color.green(corner)) <= TOLERANCE
                    && Math.abs(Color.blue(pixel) - Color.blue(corner)) <= TOLERANCE) {
                pixels[index] = Color.TRANSPARENT;
            } else {
                any = true;
            }
        }
        if (!any) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public void stop() throws IOException {
    }
}
