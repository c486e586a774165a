// Stand-in for Google Mobile Ads' LoadAdError (not served); the stand-in loads never fail, so none is made.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
