// Stand-in for the ad service's AdView (stubs/): an empty banner container; no real ads, loading shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    // No ad is served; with no listener to tell, the banner simply stays empty.
    public void loadAd(AdRequest request) {
    }
}
