// Stand-in for the Vungle SDK's ad config (an outside ad service, not rebuilt here).
package com.vungle.publisher;

public class AdConfig {

    private boolean soundEnabled;

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }
}
