// Stand-in for the mediation SDK's ad listener (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener {

    void onShowSuccess(String name);

    void onShowFailed(String name, String message);

    void onADComplete(String name);

    void onADClick(String name);

    void onADClose(String name);
}
