/*
 * Shows three images from Gallery.selectedImages in one layout and lets the user edit a slot or
 * swap two. onCreateView inflates the layout, bindViews attaches this fragment's click and drag
 * handlers plus a long-click listener to each slot, and loadImages fills the slots and tags each
 * view with its list entry. A click stores the slot and its tag in static fields of
 * CollageEditingActivity and starts ImageEditActivity; onActivityResult reads the edited Uri back
 * from those fields. A drop swaps images and tags between two slots.
 */
package com;

import android.app.Activity;
import android.app.Fragment;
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

public class Collage35Fragment extends Fragment implements View.OnClickListener,
		View.OnDragListener {

	private View rootView;
	/**
	 * Static and shared by every instance; onCreateView points it at Gallery.selectedImages
	 * itself, so replacing an entry here changes that list too.
	 */
	public static ArrayList imagePaths = new ArrayList();
	public ImageView imageView1, imageView2, imageView3;

	public Collage35Fragment() {

	}

	private void bindViews() {
		imageView1 = (ImageView) rootView.findViewById(R.id.iv_Image1);
		imageView1.setOnClickListener(this);
		imageView1.setOnDragListener(this);
		imageView1.setOnLongClickListener(new Collage35LongClickListener(this));

		imageView2 = (ImageView) rootView.findViewById(R.id.iv_Image2);
		imageView2.setOnClickListener(this);
		imageView2.setOnDragListener(this);
		imageView2.setOnLongClickListener(new Collage35LongClickListener(this));

		imageView3 = (ImageView) rootView.findViewById(R.id.iv_Image3);
		imageView3.setOnClickListener(this);
		imageView3.setOnDragListener(this);
		imageView3.setOnLongClickListener(new Collage35LongClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_collage_3_5, container,
				false);
		bindViews();
		// Must come before loadImages, which reads entries 0, 1 and 2; a list with fewer than
		// three entries makes get throw IndexOutOfBoundsException.
		imagePaths = Gallery.selectedImages;
		loadImages();
		return rootView;
	}

	private void loadImages() {
		ImageLoader.with(getActivity())
				.load(new File(imagePaths.get(0).toString()))
				.resize(700, 700).placeholder(R.drawable.no_image)
				.error(R.drawable.no_image).into(imageView1);
		ImageLoader.with(getActivity())
				.load(new File(imagePaths.get(1).toString()))
				.resize(700, 700).placeholder(R.drawable.no_image)
				.error(R.drawable.no_image).into(imageView2);
		ImageLoader.with(getActivity())
				.load(new File(imagePaths.get(2).toString()))
				.resize(700, 700).placeholder(R.drawable.no_image)
				.error(R.drawable.no_image).into(imageView3);

		// Tags keep the list entries themselves, so onActivityResult can find a slot's entry with
		// indexOf.
		imageView1 .setTag(imagePaths.get(0));
		imageView2 .setTag(imagePaths.get(1));
		imageView3 .setTag(imagePaths.get(2));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;

		switch (id) {
		case R.id.iv_Image1:
			// The slot name and its current tag go into static fields, not the Intent;
			// onActivityResult reads selectedSlot back to pick the view to update.
			CollageEditingActivity.selectedSlot = "img1";
			CollageEditingActivity.imageToEdit=imageView1.getTag();
			intent = new Intent(getActivity(), ImageEditActivity.class);
			startActivityForResult(intent, 20);
			break;
		case R.id.iv_Image2:
			CollageEditingActivity.selectedSlot = "img2";
			CollageEditingActivity.imageToEdit=imageView2.getTag();
			intent = new Intent(getActivity(), ImageEditActivity.class);
			startActivityForResult(intent, 20);

			break;
		case R.id.iv_Image3:
			CollageEditingActivity.selectedSlot = "img3";
			CollageEditingActivity.imageToEdit=imageView3.getTag();
			intent = new Intent(getActivity(), ImageEditActivity.class);
			startActivityForResult(intent, 20);

			break;

		default:
			break;

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// An edit is applied only for RESULT_OK, request code 20 and editResultPending set.
		switch (resultCode) {
		case Activity.RESULT_OK:

			switch (requestCode) {
			case 20:
				if (CollageEditingActivity.editResultPending) {

					if (CollageEditingActivity.selectedSlot.equals("img1")) {
						// indexOf matches by value, not position, because drags move tags between
						// views: after slot 1 is dropped on slot 3, imageView3's tag is entry 0,
						// so entry 0 is replaced. A tag missing from the list gives -1 and set
						// throws.
						imagePaths.set(imagePaths.indexOf(imageView1.getTag()), CollageEditingActivity.imageUri);
						imageView1.setImageURI(CollageEditingActivity.imageUri);
						imageView1.setTag(CollageEditingActivity.imageUri);
						CollageEditingActivity.selectedSlot="";
					} else if (CollageEditingActivity.selectedSlot.equals("img2")) {
						imagePaths.set(imagePaths.indexOf(imageView2.getTag()), CollageEditingActivity.imageUri);
						imageView2.setImageURI(CollageEditingActivity.imageUri);
						imageView2.setTag(CollageEditingActivity.imageUri);
						CollageEditingActivity.selectedSlot="";
					} else if (CollageEditingActivity.selectedSlot.equals("img3")) {
						imagePaths.set(imagePaths.indexOf(imageView3.getTag()), CollageEditingActivity.imageUri);
						imageView3.setImageURI(CollageEditingActivity.imageUri);
						imageView3.setTag(CollageEditingActivity.imageUri);
						CollageEditingActivity.selectedSlot="";
					}

					// Cleared even if no slot name matched, so each pending result is consumed
					// once.
					CollageEditingActivity.editResultPending = false;
				}

				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	// On drop, swap image and tag between the dragged view and the target.
	@Override
	public boolean onDrag(View v, DragEvent event) {
		// Returning true for every event, including ACTION_DRAG_STARTED, keeps each view receiving
		// the drag's later events; only ACTION_DROP changes anything.
		if (event.getAction() == DragEvent.ACTION_DROP) {

			final ImageView dragTarget = (ImageView) v;
			final Collage35DragPayload payload = (Collage35DragPayload) event
					.getLocalState();
			final ImageView draggedView = (ImageView) payload.view;

			Drawable temp = draggedView.getDrawable();
			draggedView.setImageDrawable(dragTarget.getDrawable());
			dragTarget.setImageDrawable(temp);
			
			// Tags move with their drawables so each tag still names the image its view shows;
			// imagePaths keeps its order.
			Object tempObject = v.getTag();
			v.setTag(draggedView.getTag());
			draggedView.setTag(tempObject);
			
		}
		return true;
	}

}
