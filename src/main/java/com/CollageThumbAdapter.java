/*
 * Adapts a list of drawable ids to square ImageViews, reusing the views the parent hands back.
 * setSelectedPosition records one position, and getView paints a coloured background behind that
 * item only. The starting value, -1, marks no item.
 */
package com;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows one collage template thumbnail per drawable id in the list. The item at the selected
 * position gets a coloured frame.
 */
public class CollageThumbAdapter extends BaseAdapter {

    private Context context;
    /**
     * Must hold Integer drawable ids, because getView casts each element.
     */
    private ArrayList thumbnails;
    private int selectedPosition = -1;

    public CollageThumbAdapter(Context context, ArrayList thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    /**
     * Marks the item at position; the mark shows from the next getView, so callers follow this
     * with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return thumbnails.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbnails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so the ids shift when the list changes.
        return position;
    }

    /**
     * Each item is a square ImageView of 72dp; the padding leaves room for the selection frame,
     * which is the background showing around the picture.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = (int) (72 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // For example, 72dp at density 2 is 144px, which leaves a 12px frame around the
            // picture.
            imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
        }
        imageView.setImageResource((Integer) thumbnails.get(position));
        // Set on every call, because a reused view still carries the previous item's colour.
        imageView.setBackgroundColor(position == selectedPosition ? Color.rgb(255, 152, 0) : Color.TRANSPARENT);
        return imageView;
    }
}
