// Stand-in for Google Mobile Ads (AdView, banner): never fills; a load reports "No fill" to the listener.
package com.google.android.gms.ads;

import a.f.b.a.a.c_2;
import a.f.b.a.a.e_2;
import a.f.b.a.a.k;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: the failure is posted, so it reaches the listener after the caller's onCreate. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.c(new k(3, "No fill.")));
    }
}
