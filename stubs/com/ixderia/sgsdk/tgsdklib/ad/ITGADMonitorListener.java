// Stand-in for the mediation SDK's monitor listener (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {

    void onADFetchFailed(String name, String message);

    void onADSkip(String name);

    void onADAward(boolean success, String name);
}
