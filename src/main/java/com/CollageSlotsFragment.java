/*
 * Drives every collage layout. onCreateView inflates the subclass's layout, binds the first
 * slotCount slot views, adopts Gallery.selectedImages as its list and loads entry i into slot i.
 * From then on, slot tags carry the list entries through every step. A tap hands the slot name and
 * its entry to ImageEditActivity through static fields on CollageEditingActivity, and
 * onActivityResult reads the edited Uri back from the same fields. A long press and a drop between
 * slots swap what two slots show without touching the list.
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

/**
 * A collage of image slots iv_Image1 ... iv_ImageN in one layout: tap a slot to edit its image,
 * or long-press it and drop it on another slot to swap the two. Each layout fragment passes only
 * its layout and its slot count.
 */
public abstract class CollageSlotsFragment extends Fragment implements View.OnClickListener,
        View.OnLongClickListener, View.OnDragListener {

    /**
     * Slot i uses SLOT_IDS[i], so slotCount may be at most seven.
     */
    private static final int[] SLOT_IDS = {R.id.iv_Image1, R.id.iv_Image2, R.id.iv_Image3,
            R.id.iv_Image4, R.id.iv_Image5, R.id.iv_Image6, R.id.iv_Image7};

    private final int layoutId;
    /**
     * Its length is the slot count. bindViews fills it, so it holds only nulls until onCreateView
     * runs.
     */
    private final ImageView[] imageViews;
    private View rootView;
    /**
     * onCreateView replaces this with Gallery.selectedImages itself, so set() here changes that
     * list too.
     */
    private ArrayList imagePaths = new ArrayList();

    protected CollageSlotsFragment(int layoutId, int slotCount) {
        this.layoutId = layoutId;
        this.imageViews = new ImageView[slotCount];
    }

    private void bindViews() {
        for (int i = 0; i < imageViews.length; i++) {
            // findViewById gives null when the layout lacks the id, and the next line would then
            // throw.
            imageViews[i] = (ImageView) rootView.findViewById(SLOT_IDS[i]);
            imageViews[i].setOnClickListener(this);
            imageViews[i].setOnDragListener(this);
            imageViews[i].setOnLongClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        // This needs rootView, so it must come after the inflate. In the same way, imagePaths must
        // be set before loadImages reads it.
        bindViews();
        // The shared list is adopted on every creation, so edits already written into it come back
        // when the view is rebuilt.
        imagePaths = Gallery.selectedImages;
        loadImages();
        return rootView;
    }

    /**
     * Needs an entry in imagePaths for every slot, else get() throws. Entry i goes to slot i + 1,
     * whose tag holds the entry and is what onClick passes on.
     */
    private void loadImages() {
        for (int i = 0; i < imageViews.length; i++) {
            // resize(700, 700) bounds the decoded size. no_image shows while the file loads and if
            // it fails.
            ImageLoader.with(getActivity())
                    .load(new File(imagePaths.get(i).toString()))
                    .resize(700, 700).placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image).into(imageViews[i]);
            // The tag is the entry object itself, so onActivityResult can find it again with
            // indexOf.
            imageViews[i].setTag(imagePaths.get(i));
        }
    }

    /**
     * Marks the tapped slot as "imgN" for onActivityResult and opens ImageEditActivity for
     * request 20.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < imageViews.length; i++) {
            if (v == imageViews[i]) {
                // For example, the third slot, i = 2, is named "img3"; onActivityResult maps the
                // name back to a slot the same way.
                CollageEditingActivity.selectedSlot = "img" + (i + 1);
                CollageEditingActivity.imageToEdit = imageViews[i].getTag();
                Intent intent = new Intent(getActivity(), ImageEditActivity.class);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult; 20 is the request code it checks.
                startActivityForResult(intent, 20);
            }
        }
    }

    /**
     * Puts the edited image into the marked slot: the list entry its tag names, image and tag.
     * editResultPending is cleared, so further results are ignored until it is set true again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 20
                && CollageEditingActivity.editResultPending) {
            for (int i = 0; i < imageViews.length; i++) {
                // The name picks the slot by position, whatever that slot shows after swaps.
                if (CollageEditingActivity.selectedSlot.equals("img" + (i + 1))) {
                    // The entry replaced is the one the slot's tag holds, not entry i. With list
                    // [a, b], after slots 1 and 2 are swapped, editing slot 1 finds b at index 1,
                    // and the list becomes [a, edited].
                    imagePaths.set(imagePaths.indexOf(imageViews[i].getTag()), CollageEditingActivity.imageUri);
                    imageViews[i].setImageURI(CollageEditingActivity.imageUri);
                    imageViews[i].setTag(CollageEditingActivity.imageUri);
                    // So a repeated result matches no slot.
                    CollageEditingActivity.selectedSlot = "";
                }
            }
            CollageEditingActivity.editResultPending = false;
        }
    }

    /**
     * Starts a drag of the pressed slot, carrying the slot itself as local state; the clip is
     * empty. Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        // Local state is only seen by views in this activity, which is where onDrag reads it back.
        v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
        return true;
    }

    /**
     * On drop, swaps image and tag between the dragged slot and this one; imagePaths keeps its
     * order. Returning true for every event keeps the slots receiving the later drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView dragTarget = (ImageView) v;
            // Only drags started by onLongClick carry an ImageView here, and the cast relies on
            // that.
            ImageView draggedView = (ImageView) event.getLocalState();

            Drawable temp = draggedView.getDrawable();
            draggedView.setImageDrawable(dragTarget.getDrawable());
            dragTarget.setImageDrawable(temp);

            // v and dragTarget are the same view. Dropping a slot on itself swaps it with itself
            // and changes nothing.
            Object tempTag = v.getTag();
            v.setTag(draggedView.getTag());
            draggedView.setTag(tempTag);
        }
        return true;
    }
}
