// Stand-in for the mediation SDK's preload listener (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {

    void onPreloadSuccess(String result);

    void onPreloadFailed(String scene, String message);

    void onCPADLoaded(String name);

    void onVideoADLoaded(String name);
}
