// Stand-in for the mediation SDK's ad types (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

public enum TGAdType {
    TGAdType3rdVideo, TGAdType3rdAward, TGAdType3rdCP, TGAdType3rdPop
}
