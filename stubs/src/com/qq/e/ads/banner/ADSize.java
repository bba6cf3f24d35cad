package com.qq.e.ads.banner;

/**
 * Stand-in for the ad SDK's banner sizes (the ad service is not served here).
 */
public enum ADSize {
    BANNER
}
