// Stand-in for the ad service's MediaContent (stubs/): the media of a native ad; never created, since no ad loads.
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
