/*
 * Tests MyNativeView under Robolectric, built in a bare Activity with an empty attribute set as if
 * inflated from XML. The first test attaches the view and drains the main looper. It then checks
 * that the fields point at the inflated children and that, with no ad delivered, the shimmer and
 * image stay visible and the content frame stays empty. The second test calls populateNativeAdView
 * directly with a hand-built t40 subclass and a NativeAdView whose children carry the expected
 * asset ids, then reads back what was written into those children.
 */
package com.FenneMex.BackgrounRemover.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import a.f.b.a.e.a.t40;

import com.FenneMex.BackgrounRemover.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class MyNativeViewTest {

    /** Built as from XML in an activity: inflates its layout, requests an ad, gets no fill, keeps the shimmer. */
    @Test
    public void inflatesRequestsAndKeepsPlaceholderWithoutFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty attribute set takes the same two-argument constructor path that XML inflation
        // uses.
        MyNativeView view = new MyNativeView(activity, Robolectric.buildAttributeSet().build());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // Draining the main looper lets anything queued during attach run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(view.findViewById(R.id.fm_ads), view.adFrame);
        assertSame(view.findViewById(R.id.shimmer), view.shimmerLayout);
        assertSame(view.findViewById(R.id.adsContent), view.adContentFrame);
        assertEquals(View.VISIBLE, view.shimmerLayout.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.lv_image).getVisibility());
        assertEquals(0, view.adContentFrame.getChildCount());
        assertNull(view.nativeAd);
    }

    /** An ad with a headline and a rating but no media content fills its views and is attached. */
    @Test
    public void adWithoutMediaContentIsShownInItsViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyNativeView view = new MyNativeView(activity, Robolectric.buildAttributeSet().build());
        NativeAdView adView = new NativeAdView(activity, null);
        // The order of assets must match ids index for index, because the assertions read
        // assets[1], [2], [4] and [6] by position.
        View[] assets = {new MediaView(activity, null), new TextView(activity), new TextView(activity), new Button(activity),
                new ImageView(activity), new TextView(activity), new RatingBar(activity), new TextView(activity), new TextView(activity)};
        int[] ids = {R.id.ad_media, R.id.ad_headline, R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price,
                R.id.ad_stars, R.id.ad_store, R.id.ad_advertiser};
        for (int i = 0; i < ids.length; i++) {
            // Each asset gets its id before it is added, so lookups by id inside adView find it.
            assets[i].setId(ids[i]);
            adView.addView(assets[i]);
        }
        // The anonymous subclass overrides a() to return 4.5, the value the star bar is later
        // expected to show.
        t40 ad = new t40() {
            public Double a() {
                return 4.5;
            }
        };
        // The proxy answers method c with "Headline" and every other method with null.
        ad.a_4 = (t40.a_2) Proxy.newProxyInstance(t40.a_2.class.getClassLoader(), new Class<?>[] {t40.a_2.class},
                (proxy, method, args) -> method.getName().equals("c") ? "Headline" : null);

        view.populateNativeAdView(ad, adView);
        assertSame(ad, adView.nativeAd);
        assertEquals("Headline", ((TextView) assets[1]).getText().toString());
        // Two null assets are hidden in different ways: ad_body becomes INVISIBLE while
        // ad_app_icon becomes GONE, and the test pins both.
        assertEquals(View.INVISIBLE, assets[2].getVisibility());
        assertEquals(View.GONE, assets[4].getVisibility());
        // Compared as floats with a tolerance of 0.01.
        assertEquals(4.5f, ((RatingBar) assets[6]).getRating(), 0.01);
    }
}
