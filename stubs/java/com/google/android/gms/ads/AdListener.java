package com.google.android.gms.ads;

/**
 * Stand-in for the ads library (an outside ad service, not served here): the answer to loadAd.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
