// Stand-in for Google Mobile Ads' InitializationStatus (not served): no adapter states are reported.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
