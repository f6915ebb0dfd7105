// Stand-in for Huawei ML Kit's MLImageSegmentation (not served): the cut-out foreground and the original picture.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    public final Bitmap foreground;
    public final Bitmap original;

    public MLImageSegmentation(Bitmap foreground, Bitmap original) {
        this.foreground = foreground;
        this.original = original;
    }

    public Bitmap getForeground() {
        return foreground;
    }

    public Bitmap getOriginal() {
        return original;
    }
}
