package com.FenneMex.BackgrounRemover.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.FenneMex.BackgrounRemover.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNativeViewTest {

    /** Built as from XML in an activity: inflates its layout, requests an ad, gets no fill, keeps the shimmer. */
    @Test
    public void inflatesRequestsAndKeepsPlaceholderWithoutFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyNativeView view = new MyNativeView(activity, Robolectric.buildAttributeSet().build());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(view.findViewById(R.id.fm_ads), view.adFrame);
        assertSame(view.findViewById(R.id.shimmer), view.shimmerLayout);
        assertSame(view.findViewById(R.id.adsContent), view.adContentFrame);
        assertEquals(View.VISIBLE, view.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.lv_image).getVisibility());
        assertEquals(0, view.adContentFrame.getChildCount());
        assertNull(view.nativeAd);
    }
}
