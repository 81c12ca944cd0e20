/*
 * Lays out every adapter item in one LinearLayout inside a HorizontalScrollView, with no view
 * recycling: each rebuild drops all item views and asks the adapter for new ones. setAdapter
 * registers a DataSetObserver, so notifyDataSetChanged on the adapter triggers rebuild. Item taps
 * go to the listener given to setOnItemClickListener, which is read at tap time, so it can be set
 * before or after the adapter.
 */
package com.ralvilia.collage.familycollagemaker.multiselect.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A strip that scrolls sideways and shows one item view per adapter position in a row. The row
 * is rebuilt from the adapter whenever the adapter reports a change.
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The single child a HorizontalScrollView allows. A LinearLayout's default horizontal
     * orientation puts the items side by side.
     */
    private LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Only onChanged is handled; an invalidation from the adapter leaves the current item views as
     * they are.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * Shows the items of this adapter in place of those of any earlier one.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering means the old adapter's later changes no longer trigger rebuilds of
            // this strip.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // adapter must not be null: it is registered here and rebuild reads its count right after.
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    /**
     * The listener gets no AdapterView (parent is null); it gets the tapped item view, its
     * position and the adapter's id for that position.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Asks the adapter for a fresh view for every position and makes each a click target.
     */
    private void rebuild() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy for the click closure. The item id is asked from the adapter when the
            // tap happens, not when the row is built.
            final int position = i;
            // A null convertView always makes the adapter build a new view, so every change costs
            // one view per item.
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }
}
