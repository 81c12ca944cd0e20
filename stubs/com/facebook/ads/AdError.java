/*
 * Stand-in for the Audience Network ad SDK, which is not available here and whose ad service
 * cannot be reached. It shows no ads: every load fails through the listener's onError.
 */
package com.facebook.ads;

/**
 * Why a load failed.
 */
public class AdError {

    /**
     * The only error in this stub. The SDK's AdError also carries a code and a message.
     */
    public static final AdError NETWORK_ERROR = new AdError();

    private AdError() {
    }
}
