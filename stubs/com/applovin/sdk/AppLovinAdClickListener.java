// Stand-in for the AppLovin SDK's click listener (an outside ad service, not rebuilt here).
package com.applovin.sdk;

public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
