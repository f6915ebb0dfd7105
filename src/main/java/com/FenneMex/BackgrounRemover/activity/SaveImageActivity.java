/*
 * Shows one saved image, lets the user go back, go home or share it, and places a rating dialog
 * over it. onCreate takes the image path from the launching Intent's data and binds the three text
 * buttons to the single onClick handler, which tells them apart by view id. It then builds the
 * dialog's settings object. The star count handed to n decides whether the app's store page is
 * opened. imagePath is set in onCreate and read later by the share branch.
 */
package com.FenneMex.BackgrounRemover.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import c.b.c.h;
import c.m.a.j;
import c.m.a.r;

import com.FenneMex.BackgrounRemover.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaveImageActivity extends h implements View.OnClickListener, a.a.a.j.b_2 {
    /**
     * Absolute file path of the shown image; it must be set before a share click, because the
     * share branch builds a File from it.
     */
    public String imagePath;
    public TextView backButton;
    public TextView homeButton;
    public TextView shareButton;

    @Override
    public void n(int stars, String comment) {
        // Only counts above 3, such as 4 or 5, open the store page; 3 or fewer do nothing here.
        if (stars > 3) {
            try {
                // Tries the market: scheme first; if no installed app handles it, the
                // ActivityNotFoundException leads to the same page over http instead.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            }
        }
    }

    @Override
    public void e() {
    }

    @Override
    public void s() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_home) {
            Intent intent = new Intent(this, MainActivity.class);
            // SINGLE_TOP reuses MainActivity if it is already at the top of the task, instead of
            // creating another instance on top of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(intent);
        } else if (id == R.id.txtShare) {
            // The toast is shown before the share intent is built, so it appears even when an
            // exception below is caught and only printed.
            Toast.makeText(this, "Sharing", Toast.LENGTH_LONG).show();
            try {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.setType("image/*");
                // The text extra joins the share_text string, a newline and a Play Store link
                // built from this app's package name.
                shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.a(this, getResources().getString(R.string.provider)).b(new File(this.imagePath)));
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save_image);
        C().f();
        // The Intent data is a scheme-less absolute path such as /storage/.../DCIM/Auto
        // PhotoCut/x.png, as sent by MyCreationActivity. getPath gives that path back, and
        // getAbsolutePath leaves an already absolute path unchanged.
        this.imagePath = new File(getIntent().getData().getPath()).getAbsolutePath();
        this.backButton = (TextView) findViewById(R.id.btn_back);
        this.shareButton = (TextView) findViewById(R.id.txtShare);
        this.homeButton = (TextView) findViewById(R.id.btn_home);
        ((ImageView) findViewById(R.id.image)).setImageURI(Uri.parse(this.imagePath));
        this.backButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        // Settings for the rating dialog shown over the saved image
        a.a.a.b_2 dialogData = new a.a.a.b_2(0, 0, null, null, null, null, null, null, null, false, 0, 0, 0, 0, 0, 0, 0, 0,
                null, null, null, 2097151);
        // Each setting is preceded by a call that pairs a condition with an error message. Every
        // value checked in this block is a literal or a fixed list, so each condition has the same
        // outcome on every run.
        a.a.a.i.a_2.a(!TextUtils.isEmpty("Submit"), "text cannot be empty");
        dialogData.c.a = "Submit";
        dialogData.c.b = 0;
        a.a.a.i.a_2.a(!TextUtils.isEmpty("Cancel"), "text cannot be empty");
        dialogData.d_4.a = "Cancel";
        dialogData.d_4.b = 0;
        a.a.a.i.a_2.a(!TextUtils.isEmpty("Later"), "text cannot be empty");
        dialogData.e.a = "Later";
        dialogData.e.b = 0;
        // The five labels pass both list checks, being non-empty and no longer than 6. The list is
        // then copied into a new ArrayList before it is stored.
        List<String> noteDescriptions = Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!");
        a.a.a.i.a_2.a(!noteDescriptions.isEmpty(), "list cannot be empty");
        a.a.a.i.a_2.a(noteDescriptions.size() <= 6, "size of the list can be maximally 6");
        dialogData.u = new ArrayList<>(noteDescriptions);
        a.a.a.i.a_2.a(4 <= dialogData.a_4, "default rating value should be between 0 and " + dialogData.a_4);
        dialogData.b = 4;
        a.a.a.i.a_2.a(!TextUtils.isEmpty("Rate this application"), "title cannot be empty");
        dialogData.f.a = "Rate this application";
        dialogData.f.b = 0;
        a.a.a.i.a_2.a(!TextUtils.isEmpty("Please select some stars and give your feedback"),
                "description cannot be empty");
        dialogData.g.a = "Please select some stars and give your feedback";
        dialogData.g.b = 0;
        dialogData.j = false;
        dialogData.k = R.color.yellow;
        dialogData.l = R.color.text_color;
        dialogData.m = R.color.text_color;
        dialogData.n = R.color.text_color;
        a.a.a.i.a_2.a(!TextUtils.isEmpty("Please write your comment here ..."), "hint cannot be empty");
        dialogData.i.a = "Please write your comment here ...";
        dialogData.i.b = 0;
        dialogData.o = R.color.hintTextColor;
        dialogData.t = R.style.MyDialogFadeAnimation;
        dialogData.v = Boolean.FALSE;
        dialogData.w = Boolean.FALSE;
        a.a.a.a_2 ratingDialog = new a.a.a.a_2();
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", dialogData);
        ratingDialog.W(arguments);
        j fragmentManager = x();
        ratingDialog.e0 = false;
        ratingDialog.f0 = true;
        r transaction = fragmentManager.a();
        // A recreated activity gets its dialog back from the saved state, so it is added only once.
        if (bundle == null) {
            transaction.d(0, ratingDialog, "", 1);
            ((c.m.a.a_2) transaction).f(false);
        }
    }
}
