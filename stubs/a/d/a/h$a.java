// Stand-in for Glide's RequestBuilder switch map (a.d.a.h$a): ImageView scale type ordinal to case number.
package a.d.a;

import android.widget.ImageView;

public class h$a {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType = new int[ImageView.ScaleType.values().length];

    static {
        int[] map = $SwitchMap$android$widget$ImageView$ScaleType;
        map[ImageView.ScaleType.CENTER_CROP.ordinal()] = 1;
        map[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 2;
        map[ImageView.ScaleType.FIT_CENTER.ordinal()] = 3;
        map[ImageView.ScaleType.FIT_START.ordinal()] = 4;
        map[ImageView.ScaleType.FIT_END.ordinal()] = 5;
        map[ImageView.ScaleType.FIT_XY.ordinal()] = 6;
    }
}
