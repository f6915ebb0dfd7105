/*
 * Shows a bundled privacy policy page full screen in a WebView, with a back image whose click
 * listener is built with this activity.
 */
package com.FenneMex.BackgrounRemover.activity;

import app.ads.listener.PrivacyPolicyCloseListener;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import c.b.c.h;

import com.FenneMex.BackgrounRemover.R;

public class PrivacyPolicyActivity extends h {
    public WebView txtInformtation;
    public ImageView ic_back;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is passed as both value and mask, so only that window flag changes and the rest are
        // kept.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.privacy_policy_activity);
        C().f();
        this.ic_back = (ImageView) findViewById(R.id.ic_back);
        WebView webView = (WebView) findViewById(R.id.txtInformtation);
        this.txtInformtation = webView;
        webView.loadUrl("file:///android_asset/privacyPolicy.html");
        this.ic_back.setOnClickListener(new PrivacyPolicyCloseListener(this));
    }
}
