// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import com.google.android.gms.ads.AdSize;

public final class AdSizes {
    public static final AdSize banner = AdSize.BANNER;

    private AdSizes() {
    }
}
