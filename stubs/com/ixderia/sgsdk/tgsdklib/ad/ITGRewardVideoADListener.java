// Stand-in for the mediation SDK's reward listener (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGRewardVideoADListener {

    void onADAwardSuccess(String name);

    void onADAwardFailed(String name, String message);
}
