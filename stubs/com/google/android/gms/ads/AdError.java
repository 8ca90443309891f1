// Stand-in for the ad service's AdError (stubs/): why an ad failed.
package com.google.android.gms.ads;

public class AdError {
}
