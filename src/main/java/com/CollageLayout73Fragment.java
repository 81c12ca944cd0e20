/*
 * Shows seven images from a shared list and lets the user swap them by dragging or replace one by
 * editing it. Each slot's tag holds the list entry it shows, and that tag links the slot back to
 * imagePaths. A long press starts a drag carrying the source slot; a drop swaps drawable and tag
 * between source and target and leaves the list order alone. A tap stores the slot name and tag in
 * static fields of CollageEditingActivity and opens ImageEditActivity; a pending OK result for
 * request code 20 writes the returned URI into the list entry, the view and the tag.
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

public class CollageLayout73Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Static, so every instance of this fragment shares one reference. onCreateView points it at
     * Gallery.selectedImages, so a later set through it changes that same list object. As a raw
     * list it can hold both the loaded path entries and the URI objects an edit puts in.
     */
    public static ArrayList imagePaths = new ArrayList<>();
    /**
     * Slots 1 to 7 are paired with imagePaths indices 0 to 6 when loaded; after drops, that
     * pairing is kept only in the tags.
     */
    public ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7;
    /**
     * Kept so initViews can look up the slots after inflation.
     */
    private View rootView;

    /**
     * A separate instance is attached to each slot; it turns a long press on that slot into a
     * drag.
     */
    class ImageLongClickListener implements View.OnLongClickListener {
        final CollageLayout73Fragment owner;

        private ImageLongClickListener(CollageLayout73Fragment collageLayout73Fragment) {
            this.owner = collageLayout73Fragment;
        }


        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty. The source slot travels as the drag's local state instead,
            // which Android gives only to views in the same activity, and onDrag reads it back
            // with getLocalState.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, new DragData(owner, v), 0);
            // Returning true consumes the long press, so the release does not also count as a tap
            // and open the editor.
            return true;
        }
    }

    // Carries the view a drag started from, so the drop target can swap with it.
    class DragData {
        /**
         * The slot the drag started from; onDrag swaps the drop target with it.
         */
        View view;
        final CollageLayout73Fragment owner;

        DragData(CollageLayout73Fragment collageLayout73Fragment, View v) {
            this.owner = collageLayout73Fragment;
            this.view = v;
        }

    }

    @Override
    public boolean onDrag(View v, DragEvent e) {

        // True is returned for every event below, which keeps each slot accepting events after
        // ACTION_DRAG_STARTED so it can get the drop; only the drop itself does any work.
        if (e.getAction() == DragEvent.ACTION_DROP) {
            ImageView currentImage = (ImageView) v;
            // The local state must be a DragData, as ImageLongClickListener supplies; a drag begun
            // elsewhere would fail this cast.
            DragData d = (DragData) (e.getLocalState());
            ImageView prevImage = (ImageView) d.view;

            // The swap goes through a temporary so neither drawable is lost. Example: dropping
            // slot 1 onto slot 3 gives slot 3 slot 1's picture and slot 1 slot 3's. Dropping a
            // slot onto itself swaps it with itself and changes nothing.
            Drawable tempimage = prevImage.getDrawable();
            prevImage.setImageDrawable(currentImage.getDrawable());
            currentImage.setImageDrawable(tempimage);
            // Tags are swapped along with the drawables so each tag still names the picture its
            // slot shows; onActivityResult relies on this to find the right list entry.
            Object tempTag = v.getTag();
            v.setTag(prevImage.getTag());
            prevImage.setTag(tempTag);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedState) {
        // Slots are found and wired first, then imagePaths is set, and loadImages runs last
        // because it reads both the slot fields and the list.
        rootView = aInflater.inflate(R.layout.fragment_collage_7_3, aContainer, false);
        initViews();
        // Takes the gallery's list object itself, not a copy, so edits written through imagePaths
        // show up in Gallery.selectedImages too.
        imagePaths = Gallery.selectedImages;
        loadImages();
        return rootView;
    }

    /**
     * Each slot gets the same three listeners: this fragment for taps and drops, and a long-press
     * listener of its own to start drags.
     */
    private void initViews() {
        imageView1 = (ImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setOnLongClickListener(new ImageLongClickListener(this));

        imageView2 = (ImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setOnLongClickListener(new ImageLongClickListener(this));

        imageView3 = (ImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setOnLongClickListener(new ImageLongClickListener(this));

        imageView4 = (ImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setOnLongClickListener(new ImageLongClickListener(this));

        imageView5 = (ImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setOnLongClickListener(new ImageLongClickListener(this));

        imageView6 = (ImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setOnLongClickListener(new ImageLongClickListener(this));

        imageView7 = (ImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setOnLongClickListener(new ImageLongClickListener(this));
    }

    /**
     * imagePaths needs at least seven entries; ArrayList.get throws IndexOutOfBoundsException on a
     * shorter list. Each entry becomes a File through toString, is resized to 700 by 700, and the
     * slot shows no_image while loading and on failure.
     */
    private void loadImages() {
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(0).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(imageView1);

        ImageLoader.with(getActivity()).load(new File(imagePaths.get(1).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(imageView2);

        ImageLoader.with(getActivity()).load(new File(imagePaths.get(2).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(imageView3);

        ImageLoader.with(getActivity()).load(new File(imagePaths.get(3).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(imageView4);

        ImageLoader.with(getActivity()).load(new File(imagePaths.get(4).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(imageView5);

        ImageLoader.with(getActivity()).load(new File(imagePaths.get(5).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(imageView6);

        ImageLoader.with(getActivity()).load(new File(imagePaths.get(6).toString())).resize(700, 700).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(imageView7);


        // Each tag is the list entry itself, so indexOf on a tag later finds it by equals; if two
        // entries are equal, indexOf returns the first.
        imageView1.setTag(imagePaths.get(0));
        imageView2.setTag(imagePaths.get(1));
        imageView3.setTag(imagePaths.get(2));
        imageView4.setTag(imagePaths.get(3));
        imageView5.setTag(imagePaths.get(4));
        imageView6.setTag(imagePaths.get(5));
        imageView7.setTag(imagePaths.get(6));

    }

    @Override
    public void onClick(View v) {
        // Each case stores a slot name that onActivityResult matches, plus that slot's current tag
        // as the image to edit, then starts the editor with request code 20. These travel in
        // static fields rather than in the Intent, so they must still hold when the result
        // arrives.
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.selectedSlot = "img1";
                CollageEditingActivity.imageToEdit = imageView1.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image2:
                CollageEditingActivity.selectedSlot = "img2";
                CollageEditingActivity.imageToEdit = imageView2.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image3:
                CollageEditingActivity.selectedSlot = "img3";
                CollageEditingActivity.imageToEdit = imageView3.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image4:
                CollageEditingActivity.selectedSlot = "img4";
                CollageEditingActivity.imageToEdit = imageView4.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image5:
                CollageEditingActivity.selectedSlot = "img5";
                CollageEditingActivity.imageToEdit = imageView5.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image6:
                CollageEditingActivity.selectedSlot = "img6";
                CollageEditingActivity.imageToEdit = imageView6.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            case R.id.iv_Image7:
                CollageEditingActivity.selectedSlot = "img7";
                CollageEditingActivity.imageToEdit = imageView7.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                return;
            // Taps on any other view do nothing.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves the slots unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 20, the one onClick uses, is handled; any other code returns with no
        // change.
        switch (requestCode) {
            case 20:
                if (CollageEditingActivity.editResultPending) {
                    // Stays null when selectedSlot names no slot, such as the empty string left
                    // after an earlier edit; then only the pending flag is cleared.
                    ImageView currentImage = null;
                    // selectedSlot must not be null here, because equals is called on it.
                    if (CollageEditingActivity.selectedSlot.equals("img1")) {
                        // The entry replaced is the one the slot's tag names, as a drop may have
                        // moved it from another slot.
                        imagePaths.set(imagePaths.indexOf(imageView1.getTag()), CollageEditingActivity.imageUri);
                        // The slot is shown straight from the returned URI, not through
                        // ImageLoader, so no 700 by 700 resize is applied here.
                        imageView1.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView1;
                    } else if (CollageEditingActivity.selectedSlot.equals("img2")) {
                        // Example: with imagePaths [a, b, c, ...], dropping slot 2 onto slot 3
                        // tags slot 2 with c, so editing slot 2 replaces index 2, not index 1. The
                        // tag must be found in the list, since indexOf gives -1 otherwise and set
                        // then throws.
                        imagePaths.set(imagePaths.indexOf(imageView2.getTag()), CollageEditingActivity.imageUri);
                        imageView2.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView2;
                    } else if (CollageEditingActivity.selectedSlot.equals("img3")) {
                        imagePaths.set(imagePaths.indexOf(imageView3.getTag()), CollageEditingActivity.imageUri);
                        imageView3.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView3;
                    } else if (CollageEditingActivity.selectedSlot.equals("img4")) {
                        imagePaths.set(imagePaths.indexOf(imageView4.getTag()), CollageEditingActivity.imageUri);
                        imageView4.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView4;
                    } else if (CollageEditingActivity.selectedSlot.equals("img5")) {
                        imagePaths.set(imagePaths.indexOf(imageView5.getTag()), CollageEditingActivity.imageUri);
                        imageView5.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView5;
                    } else if (CollageEditingActivity.selectedSlot.equals("img6")) {
                        imagePaths.set(imagePaths.indexOf(imageView6.getTag()), CollageEditingActivity.imageUri);
                        imageView6.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView6;
                    } else if (CollageEditingActivity.selectedSlot.equals("img7")) {
                        imagePaths.set(imagePaths.indexOf(imageView7.getTag()), CollageEditingActivity.imageUri);
                        imageView7.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView7;
                    }
                    // Only a matched slot is retagged, so its tag equals the new list entry for
                    // the next edit or drop, and selectedSlot is reset to the empty string, which
                    // matches no branch.
                    if (currentImage != null) {
                        currentImage.setTag(CollageEditingActivity.imageUri);
                        CollageEditingActivity.selectedSlot = "";
                    }
                    // Cleared whether or not a slot matched, so a second OK result for the same
                    // edit does nothing.
                    CollageEditingActivity.editResultPending = false;
                }
                return;
            default:
                return;
        }
    }
}
