/*
 * Static wrapper through which the slot fragments reach Picasso; it adds nothing and passes the
 * context straight through.
 */
package com;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader. The fragments chain Picasso's own calls on what with() returns:
 * load(File), resize, placeholder, error and into.
 */
public class ImageLoader {

    /**
     * Hands on to the Picasso instance shared by the whole application.
     */
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
