/*
 * Lays out seven selected pictures in the fragment_collage_7_1 grid and lets the user edit or
 * rearrange them. onCreateView inflates the layout, bindViews wires every ImageView, and
 * loadImages fills the views from the shared imagePaths list, storing each path in the view's tag.
 * A tap records the slot and its tagged image in static fields of CollageEditingActivity, then
 * opens ImageEditActivity with request code 20. onActivityResult reads those fields back to
 * replace one picture. A long press starts a drag whose drop swaps the images and tags of two
 * views.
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

public class Collage71Fragment extends Fragment implements View.OnClickListener,View.OnDragListener {
    private View rootView;

    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;

    public ImageView imageView5;

    public ImageView imageView6;
    public ImageView imageView7;

    /**
     * Static, so every instance of this fragment sees the same list, and onCreateView replaces it
     * each time. Right after loadImages, index i holds the picture of imageView(i+1). Drops swap
     * tags but never reorder this list, so that alignment no longer holds after a rearrangement.
     */
    public  static ArrayList imagePaths = new ArrayList();

    /**
     * Gives each of the seven slots the same three roles: tap to edit, long press to start a drag,
     * and drop target for drags from any slot. It must run before loadImages, which writes into
     * these fields.
     */
    private void bindViews() {

        imageView1 = (ImageView) rootView.findViewById(R.id.iv_Image1);
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setOnLongClickListener(new DragStartListener(this));
        imageView2 = (ImageView) rootView.findViewById(R.id.iv_Image2);
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setOnLongClickListener(new DragStartListener(this));
        imageView3 = (ImageView) rootView.findViewById(R.id.iv_Image3);
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setOnLongClickListener(new DragStartListener(this));
        imageView4 = (ImageView) rootView.findViewById(R.id.iv_Image4);
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setOnLongClickListener(new DragStartListener(this));
        imageView5 = (ImageView) rootView.findViewById(R.id.iv_Image5);
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setOnLongClickListener(new DragStartListener(this));
        imageView6 = (ImageView) rootView.findViewById(R.id.iv_Image6);
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setOnLongClickListener(new DragStartListener(this));
        imageView7 = (ImageView) rootView.findViewById(R.id.iv_Image7);
        imageView7.setOnClickListener(this);
        imageView7.setOnDragListener(this);
        imageView7.setOnLongClickListener(new DragStartListener(this));
    }

    /**
     * Needs at least seven entries in imagePaths, since get(0) through get(6) throw on a shorter
     * list. Each entry becomes a file path through toString, is requested at 700 by 700, and shows
     * the no_image drawable while loading or on error.
     */
    private void loadImages() {
        ImageLoader.with(getActivity()).load(
                new File(imagePaths.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView1);

        ImageLoader.with(getActivity()).load(
                new File(imagePaths.get(1).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView2);
        ImageLoader.with(getActivity()).load(
                new File(imagePaths.get(2).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView3);
        ImageLoader.with(getActivity()).load(
                new File(imagePaths.get(3).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView4);
        ImageLoader.with(getActivity()).load(
                new File(imagePaths.get(4).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView5);
        ImageLoader.with(getActivity()).load(
                new File(imagePaths.get(5).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView6);
        ImageLoader.with(getActivity()).load(
                new File(imagePaths.get(6).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(imageView7);

        // The tags hold the list's own element objects, so the indexOf calls in onActivityResult
        // can find them again by equals.
        imageView1.setTag(imagePaths.get(0));
        imageView2.setTag(imagePaths.get(1));
        imageView3.setTag(imagePaths.get(2));
        imageView4.setTag(imagePaths.get(3));
        imageView5.setTag(imagePaths.get(4));
        imageView6.setTag(imagePaths.get(5));
        imageView7.setTag(imagePaths.get(6));
    }

    /**
     * Only a RESULT_OK reply to request code 20 that arrives while
     * CollageEditingActivity.editResultPending is true changes anything. Any other reply leaves
     * every slot untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 20:

                    if (CollageEditingActivity.editResultPending) {


                        // The slot name picks the view, and that view's tag locates the entry to
                        // replace, so the list, the image and the tag all switch to imageUri
                        // together. For example, after a drop between slots 1 and 3, imageView3
                        // carries the tag of index 0, so "img3" replaces index 0 rather than index
                        // 2.
                        if (CollageEditingActivity.selectedSlot.equals("img1")) {
                            // The tag must still be an element of imagePaths. If two entries are
                            // equal, indexOf returns the first one.
                            imagePaths.set(imagePaths.indexOf(imageView1.getTag()), CollageEditingActivity.imageUri);
                            imageView1.setImageURI(CollageEditingActivity.imageUri);
                            imageView1.setTag(CollageEditingActivity.imageUri);
                            // Clearing the slot means a later result that arrives without a new
                            // tap matches none of these branches.
                            CollageEditingActivity.selectedSlot = "";
                        } else if (CollageEditingActivity.selectedSlot.equals("img2")) {
                            imagePaths.set(imagePaths.indexOf(imageView2.getTag()), CollageEditingActivity.imageUri);
                            imageView2.setImageURI(CollageEditingActivity.imageUri);
                            imageView2.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";
                        } else if (CollageEditingActivity.selectedSlot.equals("img3")) {
                            imagePaths.set(imagePaths.indexOf(imageView3.getTag()), CollageEditingActivity.imageUri);
                            imageView3.setImageURI(CollageEditingActivity.imageUri);
                            imageView3.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";
                        } else if (CollageEditingActivity.selectedSlot.equals("img4")) {
                            imagePaths.set(imagePaths.indexOf(imageView4.getTag()), CollageEditingActivity.imageUri);
                            imageView4.setImageURI(CollageEditingActivity.imageUri);
                            imageView4.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";
                        } else if (CollageEditingActivity.selectedSlot.equals("img5")) {
                            imagePaths.set(imagePaths.indexOf(imageView5.getTag()), CollageEditingActivity.imageUri);
                            imageView5.setImageURI(CollageEditingActivity.imageUri);
                            imageView5.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";
                        } else if (CollageEditingActivity.selectedSlot.equals("img6")) {
                            imagePaths.set(imagePaths.indexOf(imageView6.getTag()), CollageEditingActivity.imageUri);
                            imageView6.setImageURI(CollageEditingActivity.imageUri);
                            imageView6.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";
                        } else if (CollageEditingActivity.selectedSlot.equals("img7")) {
                            imagePaths.set(imagePaths.indexOf(imageView7.getTag()), CollageEditingActivity.imageUri);
                            imageView7.setImageURI(CollageEditingActivity.imageUri);
                            imageView7.setTag(CollageEditingActivity.imageUri);
                            CollageEditingActivity.selectedSlot = "";
                        }
                        // Cleared even when no slot name matched, so any further result is ignored
                        // until the flag is set true again.
                        CollageEditingActivity.editResultPending = false;
                    }

                    break;
            }
        }
    }

    /**
     * Records which slot was tapped and the image it currently shows, then launches the editor.
     * Because this uses the fragment's own startActivityForResult, the reply comes back to this
     * class's onActivityResult. Clicks from any other view id do nothing.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.selectedSlot = "img1";
                // Taken from the tag, not from a fixed list index, so the editor receives the
                // picture the slot shows now, even after drags.
                CollageEditingActivity.imageToEdit = imageView1.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.selectedSlot = "img2";
                CollageEditingActivity.imageToEdit = imageView2.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.selectedSlot = "img3";
                CollageEditingActivity.imageToEdit = imageView3.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.selectedSlot = "img4";
                CollageEditingActivity.imageToEdit = imageView4.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.selectedSlot = "img5";
                CollageEditingActivity.imageToEdit = imageView5.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.selectedSlot = "img6";
                CollageEditingActivity.imageToEdit = imageView6.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.selectedSlot = "img7";
                CollageEditingActivity.imageToEdit = imageView7.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                startActivityForResult(intent, 20);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false, since the fragment's container attaches the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_collage_7_1, container, false);

        bindViews();

        // Assigns a reference, not a copy, so the set calls in onActivityResult also change
        // Gallery.selectedImages.
        imagePaths = Gallery.selectedImages;

        // Must follow both bindViews and the list assignment above, because it uses the view
        // fields and imagePaths.
        loadImages();

        return rootView;
    }

    /**
     * Returning true for every event, including the drag start, makes each slot accept drags. Only
     * a drop changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView imageView = (ImageView) v;
            // Expects the local state to be a DragData from DragStartListener; any other drag
            // would fail this cast.
            ImageView imageView2 = (ImageView) ((DragData) event.getLocalState()).view;
            Drawable drawable1 = imageView2.getDrawable();
            Drawable drawable2 = imageView.getDrawable();
            // Dropping slot 2 onto slot 5 puts slot 5's drawable into slot 2 and slot 2's into
            // slot 5. A drop onto the view it started from leaves it unchanged.
            imageView2.setImageDrawable(drawable2);
            imageView.setImageDrawable(drawable1);

            // Tags move with the images, so later taps and edits follow the picture. imagePaths
            // keeps its original order.
            Object tagImage1 = v.getTag();
            Object tagImage2 = imageView2.getTag();
            v.setTag(tagImage2);
            imageView2.setTag(tagImage1);
        }
        return true;
    }

    /**
     * Carries the view a drag started from, passed as the drag's local state so onDrag can find
     * the source.
     */
    class DragData {
        final Collage71Fragment fragment;

        View view;

        DragData(Collage71Fragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }
    }

    /**
     * Starts a drag of the long-pressed view. One instance is created per slot.
     */
    class DragStartListener implements View.OnLongClickListener {
        final Collage71Fragment fragment;

        private DragStartListener(Collage71Fragment fragment) {
            this.fragment = fragment;
        }

        public boolean onLongClick(View v) {
            DragData dragData = new DragData(this.fragment, v);
            // The drop handler never reads the clip; the source travels only through dragData.
            ClipData clipData = ClipData.newPlainText("", "");
            v.startDrag(clipData, new View.DragShadowBuilder(v), dragData, 0);
            // Returning true consumes the long press.
            return true;
        }
    }
}
