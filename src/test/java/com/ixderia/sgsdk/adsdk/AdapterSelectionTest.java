/*
 * Builds every adapter through the factory with three configured networks and keeps those whose
 * checkParams accepts their network's entry. It also checks that the activity check rejects a
 * class the manifest does not declare.
 */
package com.ixderia.sgsdk.adsdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.group.gp.lt.ad.Recorder;
import com.ixderia.sgsdk.tgsdklib.ad.ITGADSDK;
import com.ixderia.sgsdk.tgsdklib.ad.TGSDKAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdapterSelectionTest {

    @Test
    public void onlyNetworksWithTheirKeyAndDeclaredActivitiesServe() {
        // Facebook's key is present but empty and ironsource has no entry at all, so adInfos.get
        // gives null for it; checkADSDKParams returns false in both cases.
        Map<String, TGSDKAD> adInfos = Map.of(
                "applovin", new TGSDKAD("applovin", Map.of("ApplovinSDKKey", "key")),
                "facebook", new TGSDKAD("facebook", Map.of("FacebookPlacementId", "")),
                "unityads", new TGSDKAD("unityads", Map.of("UnityadsGameId", "1")));
        List<String> kept = new ArrayList<>();
        // getADSDKs also stores the context and adInfos that checkADSDKParams and
        // checkADSDKActivity read, so it must run before either check.
        for (ITGADSDK adsdk : TGSDKADSDKFactory.getADSDKs(new Recorder().activity, adInfos)) {
            if (adsdk.checkParams(adInfos.get(adsdk.name()))) {
                kept.add(adsdk.name());
            }
        }
        // facebook has an empty key, ironsource none
        assertEquals(asList("applovin", "unityads"), kept);
        // getActivityInfo throws NameNotFoundException for the undeclared class, so the check logs
        // a warning and returns false.
        assertFalse(TGSDKADSDKFactory.checkADSDKActivity("applovin", "com.applovin.adview.NotDeclaredActivity"));
    }
}
