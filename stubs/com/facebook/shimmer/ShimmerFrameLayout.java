// Stand-in for Facebook Shimmer (ShimmerFrameLayout, served only as an AAR): a plain FrameLayout without the shine.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
