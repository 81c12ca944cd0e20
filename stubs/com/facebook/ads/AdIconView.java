/*
 * Stand-in for the Audience Network ad SDK, which is not available here and whose ad service
 * cannot be reached. It shows no ads: every load fails through the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Where a native ad's icon is drawn.
 */
public class AdIconView extends View {

    /**
     * Draws nothing. In the SDK this view shows the ad's icon once it is registered.
     */
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
