// Stand-in for the svkj tracking SDK's ad types (com.svkj.lib_trackx).
package com.svkj.lib_trackx;

public enum AdType {
    SPLASH, NATIVE, REWARD, INTERSTITIAL
}
