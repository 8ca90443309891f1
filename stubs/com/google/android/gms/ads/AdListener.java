// Stand-in for the ad service's AdListener (stubs/): told when an ad load fails (which is always).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
