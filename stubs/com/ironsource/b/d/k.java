// Stand-in for the IronSource SDK's placement (an outside ad service, not rebuilt here).
package com.ironsource.b.d;

public class k {

    private final String name;

    public k(String name) {
        this.name = name;
    }

    /** The placement's name. */
    @Override
    public String toString() {
        return name;
    }
}
