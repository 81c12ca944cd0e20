/*
 * Shows the first two photos of the gallery's selection in layout fragment_collage_2_4 and lets
 * the user edit or swap them. onCreateView wires both ImageViews to this fragment, points photos
 * at Gallery.selectedImages and loads entries 0 and 1, tagging each view with its entry. A tap
 * stores the slot in CollageEditingActivity's static fields and opens ImageEditActivity with
 * request code 20, and onActivityResult writes the edited image back. A long press drags a view,
 * and dropping it on a slot swaps the two views' drawables and tags.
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

public class CollageLayout2_4Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    public ImageView imageView1, imageView2;
    private View rootView;
    /**
     * Static, so every instance of this class shares it; the empty list is replaced in
     * onCreateView before anything reads it.
     */
    public static ArrayList photos = new ArrayList<>();

    private void bindViews() {
        imageView1 = (ImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setOnLongClickListener(new LongClickDragStarter());

        imageView2 = (ImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setOnLongClickListener(new LongClickDragStarter());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collage_2_4, container, false);
        bindViews();
        // Same list object as Gallery.selectedImages, so photos.set below also changes the
        // gallery's selection.
        photos = Gallery.selectedImages;
        loadPhotos();
        return rootView;
    }

    /**
     * Requires at least two entries, since with fewer photos.get throws IndexOutOfBoundsException;
     * entries past index 1 are ignored. Each entry's toString is used as the file path to load.
     */
    private void loadPhotos() {

        //Loads only selected 2 photos from Gallery
        ImageLoader.with(getActivity()).load(new File(photos.get(0).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(imageView1);
        // The tags set after these loads are what onClick hands to the editor and what
        // onActivityResult looks up in photos, so they must be the list's own elements.
        ImageLoader.with(getActivity()).load(new File(photos.get(1).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image).into(imageView2);

        //Set tags
        imageView1.setTag(photos.get(0));
        imageView2.setTag(photos.get(1));
    }

    @Override
    public void onClick(final View v) {
        Intent i;
        switch (v.getId()) {
            // selectedSlot tells onActivityResult which view to update for request code 20.
            case R.id.iv_Image1: {

                CollageEditingActivity.selectedSlot = "img1";
                // The tag is the list entry this slot shows now, which after a drag may be the
                // photo that was first loaded into the other slot.
                CollageEditingActivity.imageToEdit = imageView1.getTag();
                i = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(i, 20);
                break;
            }
            case R.id.iv_Image2: {
                CollageEditingActivity.selectedSlot = "img2";
                CollageEditingActivity.imageToEdit = imageView2.getTag();
                i = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(i, 20);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case 20:

                if (resultCode == Activity.RESULT_OK) {

                    // editResultPending is cleared below, so later results are ignored until it is
                    // set true again.
                    if (CollageEditingActivity.editResultPending) {

                        // indexOf finds the slot's current tag by equals, so the tag must still be
                        // in photos; otherwise it returns -1 and set throws. Example: photos [A,
                        // B], imageView1 tagged A, edit returns U, so photos becomes [U, B] and
                        // imageView1 shows and is tagged U.
                        if (CollageEditingActivity.selectedSlot.equals("img1")) {

                            // List, image and tag change together; clearing selectedSlot stops a
                            // repeat result from matching a slot.
                            photos.set(photos.indexOf(imageView1.getTag()), CollageEditingActivity.imageUri);
                            imageView1.setImageURI(CollageEditingActivity.imageUri);
                            imageView1.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";

                        } else if (CollageEditingActivity.selectedSlot.equals("img2")) {

                            photos.set(photos.indexOf(imageView2.getTag()), CollageEditingActivity.imageUri);
                            imageView2.setImageURI(CollageEditingActivity.imageUri);
                            imageView2.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";
                        }
                        CollageEditingActivity.editResultPending = false;
                    }
                }
                break;
        }
    }

    @Override

    //Drag & Drop functionality
    public boolean onDrag(View v, DragEvent event) {
        ImageView target, source;
        if (event.getAction() == DragEvent.ACTION_DROP) {

            target = (ImageView) v;
            // The local state is the DragData built in LongClickDragStarter, so source is the view
            // the long press began on; dropping a slot on itself changes nothing.
            source = (ImageView) ((DragData) event.getLocalState()).view;
            Drawable targetTemp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(targetTemp);

            //swap tags accordingly
            Object tempTag = v.getTag();
            // Only the tags move and photos keeps its order. Example: dragging imageView1 (tag A)
            // onto imageView2 (tag B) leaves imageView2 tagged A, so a later edit of imageView2
            // replaces index 0.
            v.setTag(source.getTag());
            source.setTag(tempTag);

        }
        // Returning true for ACTION_DRAG_STARTED is what lets the view receive the rest of the
        // drag, including ACTION_DROP.
        return true;
    }

    class LongClickDragStarter implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            DragData dd = new DragData(v);
            v.startDrag(data, shadow, dd, 0);

            // Returning true consumes the long press, so releasing it does not also fire onClick.
            return true;
        }
    }

    class DragData {
        View view;

        DragData(View v) {
            view = v;
        }
    }
}
