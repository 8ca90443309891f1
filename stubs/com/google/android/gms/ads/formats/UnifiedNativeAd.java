// Stand-in for the ad service's older UnifiedNativeAd (stubs/): only used as a list's type parameter.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
}
