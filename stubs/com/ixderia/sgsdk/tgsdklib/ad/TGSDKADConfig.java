// Stand-in for the mediation SDK's scene config (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

public class TGSDKADConfig {

    public TGAdType type;
    public String scene;

    public TGSDKADConfig(String scene, TGAdType type) {
        this.scene = scene;
        this.type = type;
    }
}
