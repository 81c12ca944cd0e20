/*
 * Displays three selected gallery images in a collage layout where each can be edited or moved.
 * onCreateView inflates the layout, wires the views, aliases imagePaths to Gallery.selectedImages
 * and tags each view with its path. A tap writes the slot key and tagged path into static fields
 * of CollageEditingActivity and launches ImageEditActivity. onActivityResult puts the returned URI
 * into the view, its tag and the matching list entry. A long press starts a drag, and a drop
 * exchanges drawables and tags without reordering the list.
 */
package com;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvilia.collage.familycollagemaker.Activity.CollageEditingActivity;
import com.ralvilia.collage.familycollagemaker.Activity.ImageEditActivity;
import com.ralvilia.collage.familycollagemaker.Cust_Gallery.Gallery;
import com.ralvilia.collage.familycollagemaker.R;

import java.io.File;
import java.util.ArrayList;

public class CollageFragmentVariant2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, so it is shared by all instances; onCreateView swaps this empty list for the
     * gallery's list object.
     */
    public static ArrayList imagePaths = new ArrayList();
    private View rootView;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;

    /**
     * Local state of a drag, naming the source view that onDrag reads back on a drop.
     */
    class DragState {
        final CollageFragmentVariant2 owner;
        View view;

        DragState(CollageFragmentVariant2 collageFragmentVariant2, View view) {
            this.owner = collageFragmentVariant2;
            this.view = view;
        }
    }

    class DragStartListener implements View.OnLongClickListener {
        final CollageFragmentVariant2 owner;

        private DragStartListener(CollageFragmentVariant2 collageFragmentVariant2) {
            this.owner = collageFragmentVariant2;
        }

        @Override
        public boolean onLongClick(View view) {
            // The clip data is an empty plain-text item. What matters is the DragState local
            // state, which Android gives only to listeners in the activity that began the drag.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragState(this.owner, view), 0);
            // Consuming the long press keeps the click listener from also opening the editor.
            return true;
        }
    }

    /**
     * Must run after rootView is inflated. Each slot acts as both drag source and drop target.
     */
    private void bindViews() {
        this.image1 = (ImageView) this.rootView.findViewById(R.id.iv_Image1);
        this.image1.setOnClickListener(this);
        this.image1.setOnDragListener(this);
        this.image1.setOnLongClickListener(new DragStartListener(this));
        
        this.image2 = (ImageView) this.rootView.findViewById(R.id.iv_Image2);
        this.image2.setOnClickListener(this);
        this.image2.setOnDragListener(this);
        this.image2.setOnLongClickListener(new DragStartListener(this));
        
        this.image3 = (ImageView) this.rootView.findViewById(R.id.iv_Image3);
        this.image3.setOnClickListener(this);
        this.image3.setOnDragListener(this);
        this.image3.setOnLongClickListener(new DragStartListener(this));
    }

    /**
     * Worked example: once a drag swaps slots 1 and 2, image1's tag is the second path, at index
     * 1, so an edit of image1 replaces index 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK ignores the edit.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // Updates only while editResultPending is true and clears it afterwards, so a
                    // single true flag applies a single result.
                    if (!CollageEditingActivity.editResultPending) {
                        return;
                    }
                    // The key set in onClick chooses the slot and is then emptied. The list entry
                    // replaced is the one the slot's tag names.
                    if (CollageEditingActivity.selectedSlot.equals("img1")) {
                        // Depends on the tag being an element of imagePaths, found by equals.
                        imagePaths.set(imagePaths.indexOf(this.image1.getTag()), CollageEditingActivity.imageUri);
                        this.image1.setImageURI(CollageEditingActivity.imageUri);
                        // Tag and list entry now hold the same URI object, so the next edit of
                        // this slot still finds it.
                        this.image1.setTag(CollageEditingActivity.imageUri);
                        CollageEditingActivity.selectedSlot = "";
                    } else if (CollageEditingActivity.selectedSlot.equals("img2")) {
                        imagePaths.set(imagePaths.indexOf(this.image2.getTag()), CollageEditingActivity.imageUri);
                        this.image2.setImageURI(CollageEditingActivity.imageUri);
                        this.image2.setTag(CollageEditingActivity.imageUri);
                        CollageEditingActivity.selectedSlot = "";
                    } else if (CollageEditingActivity.selectedSlot.equals("img3")) {
                        imagePaths.set(imagePaths.indexOf(this.image3.getTag()), CollageEditingActivity.imageUri);
                        this.image3.setImageURI(CollageEditingActivity.imageUri);
                        this.image3.setTag(CollageEditingActivity.imageUri);
                        CollageEditingActivity.selectedSlot = "";
                    }
                    // Reset even if no slot key matched, so such a result still consumes the flag.
                    CollageEditingActivity.editResultPending = false;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Saves the slot key and the tagged path in static fields before opening the editor;
     * onActivityResult reads selectedSlot back.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.selectedSlot = "img1";
                CollageEditingActivity.imageToEdit = this.image1.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.selectedSlot = "img2";
                CollageEditingActivity.imageToEdit = this.image2.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.selectedSlot = "img3";
                CollageEditingActivity.imageToEdit = this.image3.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            default:
                return;
        }
        // onActivityResult acts only on request code 20.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_collage_3_2, container, false);
        bindViews();
        // Assigns the list object itself rather than a copy, so imagePaths.set also alters
        // Gallery.selectedImages.
        imagePaths = Gallery.selectedImages;
        // Runs after bindViews and the assignment above, as it needs both the views and the list.
        loadImages();
        return this.rootView;
    }

    /**
     * Every action returns true so the view keeps getting drag events up to the drop; only
     * ACTION_DROP does work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap image and tag between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // Assumes the drag came from DragStartListener. Dropping a view on itself swaps it
                // with itself and changes nothing.
                ImageView imageDropped = (ImageView) ((DragState) event.getLocalState()).view;
                Drawable backup = imageDropped.getDrawable();
                imageDropped.setImageDrawable(target.getDrawable());
                target.setImageDrawable(backup);
                Object tgbackup = v.getTag();
                v.setTag(imageDropped.getTag());
                imageDropped.setTag(tgbackup);
                break;
        }
        return true;
    }

    /**
     * Requires at least three entries, or get throws IndexOutOfBoundsException. Each path reaches
     * ImageLoader as a File, with 700 by 700 and the no_image drawable.
     */
    private void loadImages() {
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(0).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.image1);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(1).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.image2);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(2).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.image3);
        // Tags hold the list elements themselves, which onClick passes to the editor.
        this.image1.setTag(imagePaths.get(0));
        this.image2.setTag(imagePaths.get(1));
        this.image3.setTag(imagePaths.get(2));
    }
}
