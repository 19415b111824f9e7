// Stand-in for the ad service's client: plain bookkeeping only; the real ad server is not reachable here.
package com.dorvivia.developer;

import com.dorvivia.developer.bomb.R;

public final class AdConfigHolder {
    public static final AdConfig banner = new AdConfig(R.string.banner_ad_unit_id);

    private AdConfigHolder() {
    }
}
