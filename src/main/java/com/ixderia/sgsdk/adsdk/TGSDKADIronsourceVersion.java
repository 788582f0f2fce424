package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Ironsource adapter: the plug-in type that the mediation SDK loads.
 */
abstract class TGSDKADIronsourceVersion implements ITGADSDK {
}
