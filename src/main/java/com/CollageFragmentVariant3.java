/*
 * Lays out three selected gallery images as a collage that supports editing and rearranging.
 * onCreateView inflates the layout, binds the views, makes imagePaths refer to
 * Gallery.selectedImages and tags each view with its path. Tapping records the slot key and tagged
 * path in static fields of CollageEditingActivity and starts ImageEditActivity. onActivityResult
 * applies the returned URI to the view, its tag and the matching list entry. A long press drags a
 * view, and a drop trades drawables and tags while the list order stays fixed.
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

public class CollageFragmentVariant3 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, so one list is shared by all instances; onCreateView replaces this empty list with
     * the gallery's list object.
     */
    public static ArrayList imagePaths = new ArrayList();
    private View rootView;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;

    /**
     * Drag local state naming the view the drag started from, read back by onDrag on a drop.
     */
    class DragState {
        final CollageFragmentVariant3 owner;
        View view;

        DragState(CollageFragmentVariant3 collageFragmentVariant3, View view) {
            this.owner = collageFragmentVariant3;
            this.view = view;
        }
    }

    class DragStartListener implements View.OnLongClickListener {
        final CollageFragmentVariant3 owner;

        private DragStartListener(CollageFragmentVariant3 collageFragmentVariant3) {
            this.owner = collageFragmentVariant3;
        }

        @Override
        public boolean onLongClick(View view) {
            // The clip data is an empty plain-text item. The useful payload is the DragState local
            // state, available to listeners only inside the activity that started the drag.
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), new DragState(this.owner, view), 0);
            // Consuming the long press prevents the click listener from also launching the editor.
            return true;
        }
    }

    /**
     * Requires an inflated rootView. Each slot serves as both drag source and drop target.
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
     * Worked example: if a drag has swapped slots 1 and 2, image1's tag is the second path, at
     * index 1, so editing image1 replaces index 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits are dropped.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    // A result is taken only while editResultPending is true, which is then set
                    // false, giving one update per true flag.
                    if (!CollageEditingActivity.editResultPending) {
                        return;
                    }
                    // The key from onClick names the target slot and is blanked once used. The
                    // list entry replaced is the one the slot's tag names.
                    if (CollageEditingActivity.selectedSlot.equals("img1")) {
                        // Requires the tag to be an element of imagePaths, located by equals.
                        imagePaths.set(imagePaths.indexOf(this.image1.getTag()), CollageEditingActivity.imageUri);
                        this.image1.setImageURI(CollageEditingActivity.imageUri);
                        // Tag and list entry share the new URI object, so this slot's next edit
                        // still finds its entry.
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
                    // Cleared even with no matching slot key, so such a result still spends the
                    // flag.
                    CollageEditingActivity.editResultPending = false;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Puts the slot key and the tagged path into static fields before launching the editor;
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
        // Request code 20 is the only one onActivityResult handles.
        startActivityForResult(intent, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_collage_3_3, container, false);
        bindViews();
        // The gallery's list object itself, not a copy, so imagePaths.set changes
        // Gallery.selectedImages too.
        imagePaths = Gallery.selectedImages;
        // Comes after bindViews and the assignment above, because it uses the views and the list.
        loadImages();
        return this.rootView;
    }

    /**
     * Returning true for each action keeps drag events, including the drop, arriving at this view;
     * only ACTION_DROP does work.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap image and tag between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // Presumes the drag began in DragStartListener. Dropping a view onto itself swaps
                // it with itself and changes nothing.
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
     * Needs three or more entries, or get throws IndexOutOfBoundsException. Each path is passed to
     * ImageLoader as a File, with 700 by 700 and the no_image drawable.
     */
    private void loadImages() {
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(0).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.image1);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(1).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.image2);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(2).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.image3);
        // Tags hold the list elements themselves, which onClick forwards to the editor.
        this.image1.setTag(imagePaths.get(0));
        this.image2.setTag(imagePaths.get(1));
        this.image3.setTag(imagePaths.get(2));
    }
}
