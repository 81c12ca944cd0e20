/*
 * Stand-in for the Audience Network ad SDK, which is not available here and whose ad service
 * cannot be reached. It shows no ads: every load fails through the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The ad's choices control.
 */
public class AdOptionsView extends View {

    /**
     * Ignores the ad and the layout and draws nothing. The SDK's view shows the ad-choices icon.
     */
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}
