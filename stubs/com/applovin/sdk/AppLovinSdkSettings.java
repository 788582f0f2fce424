// Stand-in for the AppLovin SDK's settings (an outside ad service, not rebuilt here). It only
// keeps what it is given.
package com.applovin.sdk;

public class AppLovinSdkSettings {

    private String autoPreloadSizes;
    private String autoPreloadTypes;

    public void setAutoPreloadSizes(String autoPreloadSizes) {
        this.autoPreloadSizes = autoPreloadSizes;
    }

    public void setAutoPreloadTypes(String autoPreloadTypes) {
        this.autoPreloadTypes = autoPreloadTypes;
    }
}
