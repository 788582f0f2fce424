// Stand-in for the mediation SDK's network entry: a network's name and the parameters that the
// mediation server gives it (outside code that can't be had here).
package com.ixderia.sgsdk.tgsdklib.ad;

import java.util.Map;

public class TGSDKAD {

    public final String name;
    private final Map<String, String> params;

    public TGSDKAD(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    public String getFromSGPROMO(String key) {
        return params.get(key);
    }
}
