// Stand-in for the mediation SDK's ad log helper (outside code that can't be had here).
package com.yomob.tgsdklib.utils;

import android.util.Log;

public class TGADUtil {

    public static void debug(String msg) {
        Log.d("TGAD", msg);
    }
}
