/*
 * A FrameLayout that, when inflated from XML, loads its own native ad. The constructor calls
 * setupAds, which inflates layout_my_native into this view, keeps references to some of its
 * frames, builds an ad loader with two listeners made from this view, and issues one request.
 * populateNativeAdView takes an ad and a NativeAdView and copies each ad field into its slot,
 * hiding slots whose value is null. Each remote call is wrapped in its own try, so a
 * RemoteException is logged and the remaining steps still run.
 */
package com.FenneMex.BackgrounRemover.util;

import app.ads.NativeAdListener;
import app.ads.NativeAdLoadedListener;

import a.f.b.a.a.a0.b_2;
import a.f.b.a.a.q;
import a.f.b.a.a.r;
import a.f.b.a.a.t.d_2;
import a.f.b.a.a.v.a_2;
import a.f.b.a.e.a.bo;
import a.f.b.a.e.a.em;
import a.f.b.a.e.a.eq;
import a.f.b.a.e.a.fn;
import a.f.b.a.e.a.hq;
import a.f.b.a.e.a.in;
import a.f.b.a.e.a.iq;
import a.f.b.a.e.a.kn;
import a.f.b.a.e.a.lm;
import a.f.b.a.e.a.qt;
import a.f.b.a.e.a.r10;
import a.f.b.a.e.a.t40;
import a.f.b.a.e.a.u40;
import a.f.b.a.e.a.up;
import a.f.b.a.e.a.vp;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FenneMex.BackgrounRemover.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MyNativeView extends FrameLayout {

    /**
     * These frames are set in setupAds from layout_my_native, so they hold values only once the
     * constructor has run it.
     */
    public FrameLayout adContentFrame;
    public FrameLayout adFrame;
    public b_2 nativeAd;
    public ShimmerFrameLayout shimmerLayout;

    // Lets images added to the media view keep their aspect ratio
    class MediaImageBoundsListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewRemoved(View view, View view2) {
        }

        MediaImageBoundsListener() {
        }

        @Override
        public void onChildViewAdded(View view, View view2) {
            // Only ImageView children are changed; any other child added to the media view is left
            // as is.
            if (view2 instanceof ImageView) {
                ((ImageView) view2).setAdjustViewBounds(true);
            }
        }
    }

    public MyNativeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // This runs during construction, so the ad request starts as soon as the view is inflated
        // from a layout, before it is attached to a window.
        setupAds();

    }
    public final void setupAds() {
        // Passing this as the root makes the inflated layout a child of this FrameLayout, so the
        // findViewById calls below search it.
        inflate(getContext(), R.layout.layout_my_native, this);
        adFrame =(FrameLayout) findViewById(R.id.fm_ads);
        RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.lv_image);
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer);
        adContentFrame = (FrameLayout) findViewById(R.id.adsContent);
        Context context = getContext();
        // The key passed to the loader builder is read from the admob_native_ad string resource.
        String key = getResources().getString(R.string.admob_native_ad);
        a_2.e(context, "context cannot be null");
        in clientFactory = kn.f.b;
        r10 adapterCreator = new r10();
        bo adLoaderBuilder = (bo) new fn(clientFactory, context, key, adapterCreator).d(context, false);
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        // Each builder step sits in its own try: a RemoteException is logged with a message naming
        // the step, and setup continues with the next step.
        try {
            adLoaderBuilder.Y2(new u40(loadedListener));
        } catch (RemoteException e) {
            a_2.E3("Failed to add google native ad listener", e);
        }
        d_2.a_2 optionsBuilder = new d_2.a_2();
        r.a_2 videoOptionsBuilder = new r.a_2();
        videoOptionsBuilder.a = true;
        optionsBuilder.e = new r(videoOptionsBuilder);
        d_2 nativeAdOptions = new d_2(optionsBuilder);
        try {
            adLoaderBuilder.h3(new qt(nativeAdOptions));
        } catch (RemoteException e2) {
            a_2.E3("Failed to specify native ad options", e2);
        }
        NativeAdListener adListener = new NativeAdListener(this);
        try {
            adLoaderBuilder.d1(new em(adListener));
        } catch (RemoteException e3) {
            a_2.E3("Failed to set AdListener.", e3);
        }
        a.f.b.a.a.d_2 adLoader;
        // If building the loader throws, a loader around a fallback object is built instead, so
        // adLoader is non-null for the request below.
        try {
            adLoader = new a.f.b.a.a.d_2(context, adLoaderBuilder.c(), lm.a_4);
        } catch (RemoteException e4) {
            a_2.p3("Failed to build AdLoader.", e4);
            iq fallbackLoader = new iq();
            adLoader = new a.f.b.a.a.d_2(context, new hq(fallbackLoader), lm.a_4);
        }
        up requestBuilder = new up();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        vp requestData = new vp(requestBuilder);

        try {
            // A RemoteException here is logged, not rethrown, so construction of the view still
            // completes.
            adLoader.c.S(adLoader.a_4.a(adLoader.b, requestData));
        } catch (RemoteException e5) {
            a_2.p3("Failed to load ad.", e5);
        }
    }

    public final void populateNativeAdView(b_2 ad, NativeAdView nativeAdView) {
        // Each slot is registered on nativeAdView before its contents are set, so the getters used
        // below return these same views.
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        // The listener is installed before setNativeAd, so images the media view adds later pass
        // through MediaImageBoundsListener.
        mediaView.setOnHierarchyChangeListener(new MediaImageBoundsListener());
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        TextView headlineView = (TextView) nativeAdView.getHeadlineView();
        String headline = null;
        try {
            headline = ((t40) ad).a_4.c();
        } catch (RemoteException e) {
            a_2.p3("", e);
        }
        // The headline has no null check, so a null result from the read sets empty text.
        headlineView.setText(headline);
        String body = null;
        try {
            body = ((t40) ad).a_4.f();
        } catch (RemoteException e2) {
            a_2.p3("", e2);
        }
        // The optional text fields follow one pattern: each is read once to choose its visibility,
        // then read again for its text. INVISIBLE keeps the slot's space in the layout, so a
        // missing body leaves a gap rather than shifting other views.
        if (body == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            TextView bodyView = (TextView) nativeAdView.getBodyView();
            String bodyText = null;
            try {
                bodyText = ((t40) ad).a_4.f();
            } catch (RemoteException e3) {
                a_2.p3("", e3);
            }
            bodyView.setText(bodyText);
        }
        String callToAction = null;
        try {
            callToAction = ((t40) ad).a_4.l();
        } catch (RemoteException e4) {
            a_2.p3("", e4);
        }
        if (callToAction == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            Button ctaView = (Button) nativeAdView.getCallToActionView();
            String callToActionText = null;
            try {
                callToActionText = ((t40) ad).a_4.l();
            } catch (RemoteException e5) {
                a_2.p3("", e5);
            }
            ctaView.setText(callToActionText);
        }
        // The icon uses GONE instead of INVISIBLE, so a missing icon gives up its space in the
        // layout.
        if (((t40) ad).c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(((t40) ad).c.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        String price = null;
        try {
            price = ((t40) ad).a_4.m();
        } catch (RemoteException e6) {
            a_2.p3("", e6);
        }
        if (price == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            TextView priceView = (TextView) nativeAdView.getPriceView();
            String priceText = null;
            try {
                priceText = ((t40) ad).a_4.m();
            } catch (RemoteException e7) {
                a_2.p3("", e7);
            }
            priceView.setText(priceText);
        }
        String store = null;
        try {
            store = ((t40) ad).a_4.k();
        } catch (RemoteException e8) {
            a_2.p3("", e8);
        }
        if (store == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            TextView storeView = (TextView) nativeAdView.getStoreView();
            String storeText = null;
            try {
                storeText = ((t40) ad).a_4.k();
            } catch (RemoteException e9) {
                a_2.p3("", e9);
            }
            storeView.setText(storeText);
        }
        // When ad.a() returns null the RatingBar is hidden; otherwise the number it returns is
        // narrowed to float and set as the rating.
        if (ad.a() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.a().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        String advertiser = null;
        try {
            advertiser = ((t40) ad).a_4.i();
        } catch (RemoteException e10) {
            a_2.p3("", e10);
        }
        if (advertiser == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            TextView advertiserView = (TextView) nativeAdView.getAdvertiserView();
            String advertiserText = null;
            try {
                advertiserText = ((t40) ad).a_4.i();
            } catch (RemoteException e11) {
                a_2.p3("", e11);
            }
            advertiserView.setText(advertiserText);
            // Here the text is set before the view is shown, while the other fields set visibility
            // first; the end result is the same.
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd is called after every slot is registered and filled, so the ad is bound to
        // views that already show its content.
        nativeAdView.setNativeAd(ad);
        eq mediaContent = null;
        try {
            if (((t40) ad).a_4.w() != null) {
                mediaContent = new eq(((t40) ad).a_4.w());
            }
        } catch (RemoteException e12) {
            a_2.p3("", e12);
        }
        // An ad without media content has no video controller to set up.
        if (mediaContent == null) {
            return;
        }
        try {
            if (mediaContent.a.i() != null) {
                mediaContent.b.b(mediaContent.a.i());
            }
        } catch (RemoteException e13) {
            a_2.p3("Exception occurred while getting video controller", e13);
        }
        q videoController = mediaContent.b;
        boolean hasVideoContent = false;
        // The field b is read while holding the lock on videoController.a_4, and the result is
        // copied into a local so the check below runs outside the lock.
        synchronized (videoController.a_4) {
            if (videoController.b != null) {
                hasVideoContent = true;
            }
        }
        if (hasVideoContent) {
            // The listener attached here has an empty a() body.
            videoController.a(new q.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }
}
