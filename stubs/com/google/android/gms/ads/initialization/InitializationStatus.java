// Stand-in for the ad service's InitializationStatus (stubs/): an empty status handed to the completion listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
