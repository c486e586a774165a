// Stand-in for Meta Audience Network's AudienceNetworkAds (not served): initialization does nothing, as no
// Audience Network ad is requested anywhere.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private AudienceNetworkAds() {}

    public static void initialize(Context context) {}
}
