/*
 * Fills the base sticker's ImageView, either from a drawable or from a bitmap that also reshapes
 * the sticker.
 */
package com;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A sticker whose content is an image, from a drawable or from a bitmap such as rendered text.
 */
public class StickerImageView extends BaseStickerView {

    public StickerImageView(Context context, OnStickerTouchListener touchListener) {
        super(context, touchListener, new ImageView(context));
    }

    public void setImageResource(int resId) {
        ((ImageView) contentView).setImageResource(resId);
    }

    /**
     * The sticker's height is set to the bitmap's proportions, so a wide text line is not shrunk
     * into a square.
     */
    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) contentView).setImageBitmap(bitmap);
        int inner = getLayoutParams().width - handleSize;
        // For example, with width 280 and handleSize 48, inner is 232; a 400x100 bitmap gives a
        // height of 48 + 58 = 106.
        getLayoutParams().height = handleSize + inner * bitmap.getHeight() / bitmap.getWidth();
    }
}
