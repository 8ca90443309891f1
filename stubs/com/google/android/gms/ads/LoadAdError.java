// Stand-in for the ad service's LoadAdError (stubs/): the error every load reports, since no ads are served.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
