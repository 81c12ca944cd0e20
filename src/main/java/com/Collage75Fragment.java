/*
 * Shows seven images in a collage whose slots the user can rearrange by dragging and send one at a
 * time to an editor. onCreateView inflates the layout, gives every ImageView this fragment as
 * click and drag listener and a DragStarter for long presses, then points imagePaths at
 * Gallery.selectedImages and loads its first seven entries, tagging each view with its entry. A
 * drop swaps the drawables and tags of two views. A click stores the slot key and tag in
 * CollageEditingActivity's static fields and opens ImageEditActivity; onActivityResult reads those
 * fields back to write the edited image into the list and the view.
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
 * A view's tag is its link to the list: drops move tags with images, onClick passes the tag to the
 * editor, and onActivityResult looks the tag up to find the entry to replace.
 */
public class Collage75Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Static, so shared by every instance; onCreateView assigns the Gallery list itself, not a
     * copy, so set calls here also change Gallery.selectedImages.
     */
    public static ArrayList imagePaths = new ArrayList();
    private View rootView;
    public ImageView imageView1;
    public ImageView imageView2;
    public ImageView imageView3;
    public ImageView imageView4;
    public ImageView imageView5;
    public ImageView imageView6;
    public ImageView imageView7;

    /**
     * Long-press listener that begins a drag of the pressed view; bindViews makes one per view.
     */
    class DragStarter implements View.OnLongClickListener {
        final Collage75Fragment owner;

        private DragStarter(Collage75Fragment paramObject) {
            this.owner = paramObject;
        }

        @Override
        public boolean onLongClick(View paramView) {
            // The clip data is empty; the drop handler instead gets the source view from the
            // DragState passed as local state, which the framework returns through getLocalState.
            paramView.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(paramView), new DragState(this.owner, paramView), 0);
            // Returning true consumes the long press, so the click listener does not also fire and
            // open the editor.
            return true;
        }
    }

    /**
     * onDrag casts getLocalState to this type, so any drag reaching these views must have been
     * started by DragStarter.
     */
    class DragState {
        final Collage75Fragment owner;
        View view;

        DragState(Collage75Fragment paramObject, View paramView) {
            this.owner = paramObject;
            this.view = paramView;
        }
    }

    /**
     * Each of the seven ids must exist in the inflated layout, or findViewById returns null and
     * the next setter throws a NullPointerException.
     */
    private void bindViews() {
        this.imageView1 = (ImageView) this.rootView.findViewById(R.id.iv_Image1);
        this.imageView1.setOnClickListener(this);
        this.imageView1.setOnDragListener(this);
        this.imageView1.setOnLongClickListener(new DragStarter(this));
        this.imageView2 = (ImageView) this.rootView.findViewById(R.id.iv_Image2);
        this.imageView2.setOnClickListener(this);
        this.imageView2.setOnDragListener(this);
        this.imageView2.setOnLongClickListener(new DragStarter(this));
        this.imageView3 = (ImageView) this.rootView.findViewById(R.id.iv_Image3);
        this.imageView3.setOnClickListener(this);
        this.imageView3.setOnDragListener(this);
        this.imageView3.setOnLongClickListener(new DragStarter(this));
        this.imageView4 = (ImageView) this.rootView.findViewById(R.id.iv_Image4);
        this.imageView4.setOnClickListener(this);
        this.imageView4.setOnDragListener(this);
        this.imageView4.setOnLongClickListener(new DragStarter(this));
        this.imageView5 = (ImageView) this.rootView.findViewById(R.id.iv_Image5);
        this.imageView5.setOnClickListener(this);
        this.imageView5.setOnDragListener(this);
        this.imageView5.setOnLongClickListener(new DragStarter(this));
        this.imageView6 = (ImageView) this.rootView.findViewById(R.id.iv_Image6);
        this.imageView6.setOnClickListener(this);
        this.imageView6.setOnDragListener(this);
        this.imageView6.setOnLongClickListener(new DragStarter(this));
        this.imageView7 = (ImageView) this.rootView.findViewById(R.id.iv_Image7);
        this.imageView7.setOnClickListener(this);
        this.imageView7.setOnDragListener(this);
        this.imageView7.setOnLongClickListener(new DragStarter(this));
    }

    /**
     * imagePaths must hold at least seven entries, or get throws IndexOutOfBoundsException;
     * entries after index 6 are ignored. Each entry's toString is taken as a file path and loaded
     * at 700 by 700, with no_image as placeholder and error image.
     */
    private void loadImages() {
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(0).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.imageView1);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(1).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.imageView2);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(2).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.imageView3);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(3).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.imageView4);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(4).toString())).resize(700, 700)
                .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(this.imageView5);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(5).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(this.imageView6);
        ImageLoader.with(getActivity()).load(new File(imagePaths.get(6).toString()))
                .resize(700, 700)
                .placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(this.imageView7);
        // Each tag is the list entry object itself, so indexOf in onActivityResult finds it by
        // equals.
        this.imageView1.setTag(imagePaths.get(0));
        this.imageView2.setTag(imagePaths.get(1));
        this.imageView3.setTag(imagePaths.get(2));
        this.imageView4.setTag(imagePaths.get(3));
        this.imageView5.setTag(imagePaths.get(4));
        this.imageView6.setTag(imagePaths.get(5));
        this.imageView7.setTag(imagePaths.get(6));
    }

    /**
     * Acts only on request code 20 and only while CollageEditingActivity.editResultPending is
     * true; then the slot named by selectedSlot gets CollageEditingActivity.imageUri in both the
     * list and the view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled edit leaves the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 20:
                    if (CollageEditingActivity.editResultPending) {
                        // the view whose image came back edited, if any
                        ImageView editedView = null;
                        // selectedSlot names the slot onClick opened the editor from. "img1" maps
                        // to imageView1, through "img7" and imageView7; the entry its tag names is
                        // replaced, wherever a drop has moved it.
                        if (CollageEditingActivity.selectedSlot.equals("img1")) {
                            // Example: after a drop swapped slots 1 and 2, imageView2's tag is
                            // entry 0, so a result for "img2" makes indexOf return 0 and entry 0
                            // becomes the new Uri.
                            imagePaths.set(imagePaths.indexOf(this.imageView1.getTag()), CollageEditingActivity.imageUri);
                            this.imageView1.setImageURI(CollageEditingActivity.imageUri);
                            editedView = this.imageView1;
                        } else if (CollageEditingActivity.selectedSlot.equals("img2")) {
                            imagePaths.set(imagePaths.indexOf(this.imageView2.getTag()), CollageEditingActivity.imageUri);
                            this.imageView2.setImageURI(CollageEditingActivity.imageUri);
                            editedView = this.imageView2;
                        } else if (CollageEditingActivity.selectedSlot.equals("img3")) {
                            imagePaths.set(imagePaths.indexOf(this.imageView3.getTag()), CollageEditingActivity.imageUri);
                            this.imageView3.setImageURI(CollageEditingActivity.imageUri);
                            editedView = this.imageView3;
                        } else if (CollageEditingActivity.selectedSlot.equals("img4")) {
                            imagePaths.set(imagePaths.indexOf(this.imageView4.getTag()), CollageEditingActivity.imageUri);
                            this.imageView4.setImageURI(CollageEditingActivity.imageUri);
                            editedView = this.imageView4;
                        } else if (CollageEditingActivity.selectedSlot.equals("img5")) {
                            imagePaths.set(imagePaths.indexOf(this.imageView5.getTag()), CollageEditingActivity.imageUri);
                            this.imageView5.setImageURI(CollageEditingActivity.imageUri);
                            editedView = this.imageView5;
                        } else if (CollageEditingActivity.selectedSlot.equals("img6")) {
                            imagePaths.set(imagePaths.indexOf(this.imageView6.getTag()), CollageEditingActivity.imageUri);
                            this.imageView6.setImageURI(CollageEditingActivity.imageUri);
                            editedView = this.imageView6;
                        } else if (CollageEditingActivity.selectedSlot.equals("img7")) {
                            imagePaths.set(imagePaths.indexOf(this.imageView7.getTag()), CollageEditingActivity.imageUri);
                            this.imageView7.setImageURI(CollageEditingActivity.imageUri);
                            editedView = this.imageView7;
                        }
                        // Retagging with the Uri keeps the tag equal to the entry just written, so
                        // a later edit or drag of this view still finds it through indexOf.
                        if (editedView != null) {
                            editedView.setTag(CollageEditingActivity.imageUri);
                            // Cleared only when a key matched; an unknown key is left as it was.
                            CollageEditingActivity.selectedSlot = "";
                        }
                        // Cleared whether or not a slot matched, so a pending result is applied at
                        // most once.
                        CollageEditingActivity.editResultPending = false;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Stores the slot key and that view's tag in static fields of CollageEditingActivity for the
     * editor and for onActivityResult; a click on any other id starts nothing.
     */
    @Override
    public void onClick(View paramView) {
        Intent intent;
        switch (paramView.getId()) {
            case R.id.iv_Image1:
                CollageEditingActivity.selectedSlot = "img1";
                CollageEditingActivity.imageToEdit = this.imageView1.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image2:
                CollageEditingActivity.selectedSlot = "img2";
                CollageEditingActivity.imageToEdit = this.imageView2.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image3:
                CollageEditingActivity.selectedSlot = "img3";
                CollageEditingActivity.imageToEdit = this.imageView3.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image4:
                CollageEditingActivity.selectedSlot = "img4";
                CollageEditingActivity.imageToEdit = this.imageView4.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image5:
                CollageEditingActivity.selectedSlot = "img5";
                CollageEditingActivity.imageToEdit = this.imageView5.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image6:
                CollageEditingActivity.selectedSlot = "img6";
                CollageEditingActivity.imageToEdit = this.imageView6.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            case R.id.iv_Image7:
                CollageEditingActivity.selectedSlot = "img7";
                CollageEditingActivity.imageToEdit = this.imageView7.getTag();
                intent = new Intent(getActivity(), ImageEditActivity.class);
                break;
            default:
                return;
        }
        // 20 is the only request code onActivityResult acts on.
        startActivityForResult(intent, 20);
    }

    /**
     * Order matters: rootView must exist before bindViews, and the view fields and imagePaths must
     * be set before loadImages reads them.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_collage_7_5, paramViewGroup, false);
        bindViews();
        imagePaths = Gallery.selectedImages;
        loadImages();
        return this.rootView;
    }

    /**
     * Registered on all seven views. Returning true for every event, including
     * ACTION_DRAG_STARTED, keeps each view receiving the later ACTION_DROP.
     */
    @Override
    public boolean onDrag(View paramView, DragEvent paramDragEvent) {
        // On a drop, swap image and tag between source and target
        if (paramDragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView targetView = (ImageView) paramView;
            // The source is the long-pressed view; dropping a view onto itself swaps it with
            // itself and changes nothing.
            ImageView sourceView = (ImageView) ((DragState) paramDragEvent.getLocalState()).view;
            Drawable drawable = sourceView.getDrawable();
            sourceView.setImageDrawable(targetView.getDrawable());
            targetView.setImageDrawable(drawable);
            // Tags travel with their drawables so a later click or edit result still matches the
            // shown image to its list entry; the list itself is not reordered.
            Object tag = paramView.getTag();
            paramView.setTag(sourceView.getTag());
            sourceView.setTag(tag);
        }
        return true;
    }
}
