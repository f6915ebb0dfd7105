/*
 * Lists the files in the "Auto PhotoCut" folder under the public DCIM directory and shows them in
 * a grid, or shows a placeholder image when none are found. All the work happens in onCreate,
 * after setContentView so that the findViewById calls can resolve views: it sets up the banner
 * AdView, collects the file paths, then wires the grid and the back button. Tapping a cell starts
 * SaveImageActivity with that file's absolute path as the Intent data, which that activity reads
 * back with getPath.
 */
package com.FenneMex.BackgrounRemover.activity;

import app.adapter.ImageGridAdapter;
import app.ads.listener.MyCreationAdVisibilityListener;
import app.ads.listener.StopAwareActivity;

import a.f.b.a.a.e_2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.FenneMex.BackgrounRemover.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreationActivity extends StopAwareActivity {

    public ImageView ivnophoto;
    public RelativeLayout rl_ad;
    public int selectedPosition = 0;
    public TextView btn_back;
    /**
     * Absolute paths of the listed files, in reversed listing order; the grid adapter and the
     * click listener both read this list.
     */
    public ArrayList<String> imagePaths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        C().f();
        this.rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        AdView adView = (AdView) findViewById(R.id.adView);
        e_2 adRequest = new e_2(new e_2.a_2());
        adView.setAdListener(new MyCreationAdVisibilityListener(this));
        adView.a(adRequest);
        btn_back = (TextView) findViewById(R.id.btn_back);
        // If the folder is missing or unreadable, listFiles returns null, the loop throws, the
        // outer catch prints it, and the list stays empty so the placeholder is shown. Entries
        // that are not plain files, such as subfolders, are skipped.
        ArrayList<String> allImages = new ArrayList<>();
        try {
            for (File f : new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM), "/Auto PhotoCut").listFiles()) {
                try {
                    if (f.isFile()) {
                        allImages.add(f.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reverses whatever order listFiles gave, e.g. [a, b, c] becomes [c, b, a]; listFiles
            // itself promises no particular order.
            Collections.reverse(allImages);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imagePaths = allImages;
        this.ivnophoto = (ImageView) findViewById(R.id.ivnophoto);
        if (imagePaths.isEmpty()) {
            this.ivnophoto.setVisibility(View.VISIBLE);
        } else {
            this.ivnophoto.setVisibility(View.GONE);
            GridView gridAlbum = (GridView) findViewById(R.id.gvalbum);
            gridAlbum.setAdapter(new ImageGridAdapter(imagePaths, this));
            gridAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (imagePaths != null && !imagePaths.isEmpty()) {
                        selectedPosition = position;
                        Intent intent = new Intent().setClass(MyCreationActivity.this, SaveImageActivity.class);
                        Log.wtf("MyCreationActivity", imagePaths.get(selectedPosition));
                        // The path string has no scheme, so Uri.parse makes the whole string the
                        // Uri's path part.
                        intent.setData(Uri.parse(imagePaths.get(selectedPosition)));
                        startActivity(intent);
                    }
                }
            });
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCreationActivity.this.onBackPressed();
            }
        });
    }

}
