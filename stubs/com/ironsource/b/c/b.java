// Stand-in for the IronSource SDK's error (an outside ad service, not rebuilt here).
package com.ironsource.b.c;

public class b {

    private final String message;

    public b(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String b() {
        return message;
    }
}
