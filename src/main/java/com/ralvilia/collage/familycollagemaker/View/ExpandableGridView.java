/*
 * A GridView that can report the full height of its rows, so it can sit inside a scrolling parent.
 * setExpanded stores the flag and asks for a new layout, and onMeasure then swaps in a height spec
 * that makes GridView measure every row.
 */
package com.ralvilia.collage.familycollagemaker.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, is as tall as all its rows, so several grids can sit in one
 * ScrollView without scrolling on their own.
 */
public class ExpandableGridView extends GridView {

    /**
     * False until setExpanded(true); while it is false the grid measures as a plain GridView.
     */
    private boolean expanded;

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With expanded true the grid measures every row instead of the one row it measures when its
     * parent, a ScrollView, leaves its height unbounded.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Needed so the new flag takes effect at the next measure pass rather than waiting for
        // some other layout change.
        requestLayout();
    }

    /**
     * An AT_MOST height as large as a measure spec can carry makes GridView measure all rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MeasureSpec keeps the size in its low 30 bits, so getSize(Integer.MAX_VALUE) is the
            // largest size a spec can hold. Only the height spec is replaced; the width passes
            // through.
            int allRows = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE), MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, allRows);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
