// Stand-in for the svkj tracking SDK's ad platform names (com.svkj.lib_trackx).
package com.svkj.lib_trackx;

public enum AdPlatform {
    YLH, BQT, KUAISHOU, CSJ, SIGMOB, ADMOB, GROMORE
}
