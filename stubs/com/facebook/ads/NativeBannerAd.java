/*
 * Stand-in for the Audience Network ad SDK, which is not available here and whose ad service
 * cannot be reached. It shows no ads: every load fails through the listener's onError.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * A small native ad. No ad service answers here, so loadAd reports NETWORK_ERROR to the listener
 * on the main looper, and the getters have no ad text to give.
 */
public class NativeBannerAd implements Ad {

    private NativeAdListener listener;

    /**
     * The context and placement ID are ignored here, unlike in the SDK.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails, so onAdLoaded and onMediaDownloaded never run, unlike in the SDK.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeBannerAd.this, AdError.NETWORK_ERROR);
                }
            }
        });
    }

    public void unregisterView() {
    }

    /**
     * Wires no click or impression tracking, unlike the SDK.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
