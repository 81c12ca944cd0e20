/*
 * Reuses the thumbnail adapter unchanged; the typed list guarantees the Integer ids that its
 * getView casts to.
 */
package com;

import android.content.Context;

import java.util.ArrayList;

/**
 * Feeds the sticker strip: one image per drawable id, in list order, as the layout strip shows
 * its thumbnails.
 */
public class StickerAdapter extends CollageThumbAdapter {

    public StickerAdapter(Context context, ArrayList<Integer> stickerResIds) {
        super(context, stickerResIds);
    }
}
