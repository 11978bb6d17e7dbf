/* Stand-in for Google Mobile Ads, which can't be had here: it serves no ad (see AdRequest). */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to set up: the stand-in has no ad service to reach. */
    public static void initialize(Context context, String appId) {
    }
}
