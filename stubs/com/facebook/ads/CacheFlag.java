/*
 * Stand-in for the Audience Network ad SDK, which is not available here and whose ad service
 * cannot be reached. It shows no ads: every load fails through the listener's onError.
 */
package com.facebook.ads;

/**
 * What an interstitial prefetches.
 */
public enum CacheFlag {
    /**
     * The SDK defines more flags.
     */
    VIDEO
}
