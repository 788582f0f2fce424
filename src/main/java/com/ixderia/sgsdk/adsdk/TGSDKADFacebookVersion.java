package com.ixderia.sgsdk.adsdk;

import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;

/**
 * Base of the Facebook adapter: the plug-in type that the mediation SDK loads.
 */
public abstract class TGSDKADFacebookVersion implements ITGADSDK {
}
