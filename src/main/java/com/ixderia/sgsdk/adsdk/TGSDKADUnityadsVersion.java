package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Unityads adapter: the plug-in type that the mediation SDK loads.
 */
public abstract class TGSDKADUnityadsVersion implements ITGADSDK {
}
