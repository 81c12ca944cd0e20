/*
 * Lets the user pick photos for a collage. On create it clears the shared pick list, gets read
 * access to storage (asking at run time from API 23), walks DCIM and Pictures into photoPaths and
 * shows them in a grid through PhotoAdapter. A tap toggles a photo in Gallery.selectedImages up to
 * collageType, and each toggle refreshes the grid marks and the count text. Done hands the list to
 * CollageEditingActivity through the static field and closes this screen. collageType must be set
 * before this activity is created, because it caps the picks and the count text reads it.
 */
package com.ralvilia.collage.familycollagemaker.Cust_Gallery;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BaseActivity;
import com.ImageLoader;
import com.ralvilia.collage.familycollagemaker.Activity.CollageEditingActivity;
import com.ralvilia.collage.familycollagemaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the photos under DCIM and Pictures and lets the user pick exactly collageType of them,
 * then opens CollageEditingActivity with the picks in selectedImages.
 */
public class Gallery extends BaseActivity implements View.OnClickListener {

    /**
     * Set by SelectCollageActivity: how many photos the chosen template takes, 1 to 7.
     */
    public static int collageType;
    /**
     * File paths (Strings) of the picked photos, in the order they were picked. The editor and its
     * fragments read this same list object.
     */
    public static ArrayList selectedImages = new ArrayList<>();

    private GridView photoGrid;
    private TextView countText;
    private Button doneButton;
    private PhotoAdapter photoAdapter;
    /**
     * Absolute paths in listing order. Grid positions index straight into this list, and the
     * adapter and the item click both read the same object.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Every visit starts with nothing picked.
        selectedImages = new ArrayList<>();

        photoGrid = (GridView) findViewById(R.id.grid_gallery);
        countText = (TextView) findViewById(R.id.tv_count);
        doneButton = (Button) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
        photoAdapter = new PhotoAdapter();
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches photoPaths because getCount and getItem read that list. A
                // tap that arrives after the list changes but before the grid redraws would pick
                // by the new order.
                togglePhoto(photoPaths.get(position));
            }
        });
        // Shows "0 of collageType" before anything is listed, so the text is right even while the
        // permission prompt is still open.
        showCount();

        // Before API 23 storage permission is granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listPhotos();
        } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            listPhotos();
        } else {
            // Request code 1 must match the case handled in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Lists again once the storage prompt is granted. An interrupted prompt gives empty results.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denial or an empty result leaves photoPaths empty. The grid then stays blank
                // and Done only shows the pick toast, except when collageType is 0: then 0 < 0 is
                // false and Done opens the editor with no photos.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    listPhotos();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills photoPaths from DCIM and Pictures, subfolders included.
     */
    private void listPhotos() {
        // Clearing first means that listing again replaces the paths instead of appending a second
        // copy of every photo.
        photoPaths.clear();
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        addPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        // Without this the GridView keeps the count it read before listing and shows no new items.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the .jpg, .jpeg and .png files of dir and of its subfolders, each folder in name order.
     * A folder that is missing or unreadable gives null from listFiles and adds nothing.
     */
    private void addPhotos(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // File's natural order compares path strings, so on Unix-like storage the sort is
        // case-sensitive: "B.jpg" comes before "a.jpg".
        Arrays.sort(files);
        for (File file : files) {
            // Lowercasing lets "IMG_1.JPG" match ".jpg". The lowered name is only used for the
            // extension test; the stored path keeps its case.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                // The walk is depth-first: a subfolder's photos take the subfolder's place in the
                // sorted order, ahead of the files and folders sorted after it.
                addPhotos(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photoPaths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Unpicks a picked photo; picks an unpicked one while fewer than collageType are picked.
     */
    private void togglePhoto(String path) {
        // contains and remove(Object) use String equality, so the same path can't be picked twice.
        // Removing shifts later picks down: with picks [a, b, c], unpicking a makes b pick 1 and c
        // pick 2.
        if (selectedImages.contains(path)) {
            selectedImages.remove(path);
        } else if (selectedImages.size() < collageType) {
            selectedImages.add(path);
        }
        // The whole grid is redrawn because unpicking one photo renumbers the marks of the photos
        // picked after it.
        photoAdapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        countText.setText("Photos picked: " + selectedImages.size() + " of " + collageType);
    }

    /**
     * Done opens the editor only with exactly collageType photos picked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                // togglePhoto never lets the size pass collageType within this screen, so the else
                // branch runs only with exactly collageType picks.
                if (selectedImages.size() < collageType) {
                    Toast.makeText(this, "Please pick " + collageType + " photo(s)", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, CollageEditingActivity.class));
                    // Finishing takes the gallery off the back stack, so going back from the
                    // editor doesn't land here.
                    finish();
                }
                break;
        }
    }

    /**
     * One thumbnail per listed photo; a picked photo is covered by its pick number.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return photoPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled item view is reused when the grid offers one. The photo, the mark text
            // and the mark visibility are all set below, so no stale pick number survives
            // recycling.
            View item = convertView;
            if (item == null) {
                item = LayoutInflater.from(Gallery.this).inflate(R.layout.gallery_item, parent, false);
            }
            ImageView photo = (ImageView) item.findViewById(R.id.iv_photo);
            TextView mark = (TextView) item.findViewById(R.id.tv_mark);
            String path = photoPaths.get(position);
            ImageLoader.with(Gallery.this).load(new File(path)).resize(200, 200).centerCrop().into(photo);
            // indexOf gives the pick order from 0, or -1 if the photo is not picked. The mark
            // shows order + 1 (the third pick shows "3") and is hidden for -1.
            int pick = selectedImages.indexOf(path);
            mark.setText(String.valueOf(pick + 1));
            mark.setVisibility(pick >= 0 ? View.VISIBLE : View.GONE);
            return item;
        }
    }
}
