/*
 * Fills seven image slots from a list shared through a static field and lets the user rearrange
 * and edit them. A slot's tag holds the list entry it currently shows, which is how any slot is
 * traced back to imagePaths. Long-pressing a slot starts a drag whose local state names that slot;
 * dropping swaps drawable and tag with the target, while the list keeps its order. Tapping records
 * the slot name and tag in static fields of CollageEditingActivity and starts ImageEditActivity; a
 * pending OK result for request code 20 puts the returned URI into the list entry, the view and
 * the tag.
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

public class CollageLayout74Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Shared by every instance of this fragment. onCreateView makes it the same object as
     * Gallery.selectedImages, so set calls on it change the gallery's list. Being raw, it holds
     * the loaded path entries and, after edits, URI objects side by side.
     */
    public static ArrayList imagePaths = new ArrayList<>();
    /**
     * On load, slot n shows imagePaths index n minus 1, e.g. imageView4 shows index 3; once drops
     * happen, only the tags record which entry a slot shows.
     */
    public ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7;
    /**
     * Held so initViews can find the slots inside the inflated layout.
     */
    private View rootView;

    /**
     * Each slot gets its own instance, which starts a drag from that slot on a long press.
     */
    class ImageLongClickListener implements View.OnLongClickListener {
        final CollageLayout74Fragment owner;

        private ImageLongClickListener(CollageLayout74Fragment collageLayout74Fragment) {
            this.owner = collageLayout74Fragment;
        }


        @Override
        public boolean onLongClick(View v) {
            // The clip carries nothing; onDrag gets the source slot from the local state, which
            // Android passes only to views in the same activity.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
            v.startDrag(dragData, myShadow, new DragData(owner, v), 0);
            // Returning true marks the long press as handled, so lifting the finger does not also
            // trigger onClick.
            return true;
        }
    }

    // Carries the view a drag started from, so the drop target can swap with it.
    class DragData {
        /**
         * The slot where the drag began, used by onDrag as the other half of the swap.
         */
        View view;
        final CollageLayout74Fragment owner;

        DragData(CollageLayout74Fragment collageLayout74Fragment, View v) {
            this.owner = collageLayout74Fragment;
            this.view = v;
        }

    }

    @Override
    public boolean onDrag(View v, DragEvent e) {

        // Every event gets true below, which keeps the slot receiving events after
        // ACTION_DRAG_STARTED so the drop reaches it; only ACTION_DROP changes anything.
        if (e.getAction() == DragEvent.ACTION_DROP) {
            ImageView currentImage = (ImageView) v;
            // Assumes the drag was started by ImageLongClickListener; any other local state fails
            // this cast.
            DragData d = (DragData) (e.getLocalState());
            ImageView prevImage = (ImageView) d.view;

            // A temporary holds the source drawable while the target's is copied over. Example:
            // dropping slot 5 onto slot 2 shows slot 5's picture in slot 2 and slot 2's in slot 5.
            // Dropping a slot on itself leaves it as it was.
            Drawable tempimage = prevImage.getDrawable();
            prevImage.setImageDrawable(currentImage.getDrawable());
            currentImage.setImageDrawable(tempimage);
            // Swapping the tags too keeps each tag naming the picture its slot shows, which
            // onActivityResult needs to pick the list entry to replace.
            Object tempTag = v.getTag();
            v.setTag(prevImage.getTag());
            prevImage.setTag(tempTag);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedState) {
        // Slots are looked up and wired before the list is read, and loadImages comes last since
        // it uses both the slot fields and imagePaths.
        rootView = aInflater.inflate(R.layout.fragment_collage_7_4, aContainer, false);
        initViews();
        // Assigns the gallery's list object itself, not a copy, so edits written through
        // imagePaths change Gallery.selectedImages as well.
        imagePaths = Gallery.selectedImages;
        loadImages();
        return rootView;
    }

    /**
     * All seven slots get the same wiring: this fragment handles taps and drops, and a long-press
     * listener of their own starts drags.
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
     * imagePaths must have at least seven entries, or ArrayList.get throws
     * IndexOutOfBoundsException. Each entry is made a File through toString and resized to 700 by
     * 700; the slot shows no_image while loading and when loading fails.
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


        // Tags are the list entries themselves, so a later indexOf on a tag finds the entry by
        // equals; with duplicate entries it always gets the first.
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
        // Each case saves a slot name for onActivityResult to match and that slot's current tag as
        // the image to edit, then starts the editor with request code 20. The values are kept in
        // static fields, not the Intent, so they must be unchanged when the result returns.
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
            // Any other view id is ignored.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Given a value on every branch of the chain below, null when selectedSlot names none of
        // the seven slots.
        ImageView currentImage;
        // A cancelled edit changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 20, the one onClick sends, is handled; other codes return with nothing
        // changed.
        switch (requestCode) {
            case 20:
                // A result is used only while editResultPending is true. The flag is cleared at the
                // end, so a repeated delivery is ignored.
                if (CollageEditingActivity.editResultPending) {
                    // equals is called on selectedSlot, so it must be non-null here.
                    if (CollageEditingActivity.selectedSlot.equals("img1")) {
                        // The entry replaced is the one the slot's tag names, as a drop may have
                        // moved it from another slot.
                        imagePaths.set(imagePaths.indexOf(imageView1.getTag()), CollageEditingActivity.imageUri);
                        // The returned URI is shown directly rather than through ImageLoader, so
                        // this slot gets no 700 by 700 resize.
                        imageView1.setImageURI(CollageEditingActivity.imageUri);
                        currentImage = imageView1;
                    } else if (CollageEditingActivity.selectedSlot.equals("img2")) {
                        // Example: with imagePaths [a, b, c, ...], dropping slot 2 onto slot 3
                        // leaves slot 2 tagged c, so editing slot 2 replaces index 2, not index 1.
                        // The tag must be in the list; otherwise indexOf yields -1 and set throws.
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
                    } else
                        currentImage = null;
                    // A null currentImage, e.g. when selectedSlot is the empty string left by an
                    // earlier edit, skips retagging and leaves selectedSlot as it is.
                    if (currentImage != null) {
                        // Retagging with the URI keeps tag and list entry equal, so a later edit
                        // or drop of this slot still finds it; the empty selectedSlot matches no
                        // branch afterwards.
                        currentImage.setTag(CollageEditingActivity.imageUri);
                        CollageEditingActivity.selectedSlot = "";
                    }
                    CollageEditingActivity.editResultPending = false;
                }
                return;
            default:
                return;
        }
    }
}
