/*
 * Plain stand-in for Google Mobile Ads' interstitial ad, which no registry here serves: it shows
 * no ad and says so in the Android log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void show() {
        Log.i("InterstitialAd", "stand-in: no ad is shown");
    }
}
