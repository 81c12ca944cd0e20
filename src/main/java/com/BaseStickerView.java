/*
 * Builds an overlay view that wraps a subclass's content view in a stroke frame and two round
 * corner handles, all stacked in one FrameLayout. The body's onTouchEvent drags the view by
 * changing its translation, while the resize handle's own touch listener grows its layout params.
 * Both paths read and update the shared lastX/lastY raw finger position. A touch on either handle
 * is consumed by that handle, so it neither moves the sticker nor reaches the
 * OnStickerTouchListener. setControlItemsHidden switches the frame and both handles as one group.
 */
package com;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A movable item on the collage: a content view inside a frame, with a handle at the top left
 * corner that removes it and one at the bottom right corner that resizes it by dragging. A drag
 * anywhere else moves it; a tap without moving counts as a click.
 */
public abstract class BaseStickerView extends FrameLayout {

    /**
     * Told at the start of every touch on a sticker's body.
     */
    public interface OnStickerTouchListener {
        void onStickerTouched();
    }

    /**
     * Set once by the constructor; subclasses cast it back to the concrete view they passed in.
     */
    protected View contentView;
    /**
     * Handle diameter in pixels (24dp). It is also the content's total inset, half on each side,
     * and the unit of the minimum size.
     */
    protected int handleSize;
    private View border;
    private TextView deleteHandle;
    private TextView resizeHandle;
    private OnStickerTouchListener touchListener;
    /**
     * Raw screen coordinates. downX/downY is where the gesture began, for the slop test;
     * lastX/lastY is the previous finger position, shared by body drags and the resize handle.
     */
    private float downX, downY, lastX, lastY;
    private boolean moved;

    public BaseStickerView(Context context, OnStickerTouchListener touchListener, View contentView) {
        super(context);
        this.touchListener = touchListener;
        this.contentView = contentView;
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (24 * density);
        // At density 2, handleSize is 48px and the sticker starts 280px square.
        int size = (int) (140 * density);
        // Centred in the parent; moves change only the translation, so a resize keeps the centre.
        setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));

        LayoutParams inner = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Half a handle on each side puts each corner handle's centre on the content's corner: a
        // 48px handle spans 0..48 with its centre at 24, where the 24px margin starts the content.
        inner.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(contentView, inner);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), Color.rgb(33, 150, 243));
        border = new View(context);
        border.setBackground(frame);
        // A copy of inner, so the frame gets the content's exact bounds and margins.
        addView(border, new LayoutParams(inner));

        // The handles are added last, so they draw over the content and frame and receive touches
        // before them.
        deleteHandle = addHandle("X", Color.rgb(229, 57, 53), Gravity.TOP | Gravity.LEFT);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(BaseStickerView.this);
            }
        });
        resizeHandle = addHandle("\u2198", Color.rgb(33, 150, 243), Gravity.BOTTOM | Gravity.RIGHT);
        resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_DOWN skips the resize and only records the position, so the first MOVE
                // measures from the touch point and not from a stale one.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Both sides grow around the centre, so twice the drag keeps the corner under
                    // the finger.
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // The clamp keeps the two corner handles from overlapping. With handleSize 48,
                    // dragging 10px right grows the width from 280 to 300.
                    params.width = Math.max(2 * handleSize, params.width + 2 * (int) (event.getRawX() - lastX));
                    params.height = Math.max(2 * handleSize, params.height + 2 * (int) (event.getRawY() - lastY));
                    setLayoutParams(params);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Consuming every event keeps the gesture on the handle, so the body does not also
                // drag.
                return true;
            }
        });
    }

    private TextView addHandle(String word, int color, int gravity) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        TextView handle = new TextView(getContext());
        handle.setText(word);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        handle.setBackground(dot);
        addView(handle, new LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    /**
     * Hides (true) or shows (false) the frame and both handles.
     */
    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps the children in the layout, so hiding them moves nothing.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
    }

    /**
     * A touch first tells the listener; past the touch slop it drags the sticker, and a release
     * before that is a click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Runs on every touch down, including touches that end as clicks.
                touchListener.onStickerTouched();
                moved = false;
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point, not from the last event, so slow
                // creeping movement still counts once its total passes the slop.
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop) {
                    moved = true;
                }
                // lastX/lastY stay at the down point until moved turns true. The first drag step
                // therefore includes the distance covered inside the slop: with slop 16 and the
                // finger at +20, the translation grows by 20.
                if (moved) {
                    // Raw coordinates are used because the view's own coordinates shift as its
                    // translation changes.
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // moved is reset only on the next ACTION_DOWN, so a drag never ends in a click.
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Returning true for every action, even ones not handled, keeps the MOVE and UP events
        // coming after DOWN.
        return true;
    }
}
