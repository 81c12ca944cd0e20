/*
 * Stand-in for the Audience Network ad SDK, which is not available here and whose ad service
 * cannot be reached. It shows no ads: every load fails through the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

/**
 * A full-screen ad. No ad service answers here, so loadAd reports NETWORK_ERROR to the listener
 * on the main looper, after loadAd has returned; a destroyed ad reports nothing.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;
    private boolean destroyed;

    /**
     * The context and placement ID are ignored. The SDK uses the placement ID to request an ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the cache flags and always fails. The SDK requests an ad and calls onAdLoaded on
     * success.
     */
    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onError(InterstitialAd.this, AdError.NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Nothing is ever loaded, so nothing is shown.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
        destroyed = true;
    }
}
