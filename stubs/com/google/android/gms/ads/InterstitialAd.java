/* Stand-in for Google Mobile Ads' InterstitialAd: it never loads (see AdRequest). */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.serve(adListener);
    }

    /** Shows the ad once loaded; with no ad there is nothing to show. */
    public void show() {
    }
}
