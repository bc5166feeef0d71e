/*
 * Opens the three list screens in turn and reads the interstitial requests they log under
 * "InterstitialAd", expecting the screens to alternate between the two ad units inter and inter1.
 */
package com.jaltenor.ssw;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    @Test
    public void eachListScreenRequestsAnInterstitialAlternatingTheUnits() throws Exception {
        openCategory(0);
        // Idling the main looper after each screen lets its ad request be logged before the next
        // screen starts.
        shadowOf(getMainLooper()).idle();
        Robolectric.buildActivity(Fav_videolist.class).setup();
        shadowOf(getMainLooper()).idle();
        Robolectric.buildActivity(Downloaded_Video.class).setup();
        shadowOf(getMainLooper()).idle();

        List<String> requests = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            requests.add(item.msg);
        }
        String inter = app().getString(R.string.inter), inter1 = app().getString(R.string.inter1);
        // The first and third screens use inter and the second uses inter1, each load followed by
        // a show.
        assertEquals(List.of("loadAd " + inter, "show " + inter, "loadAd " + inter1, "show " + inter1,
                "loadAd " + inter, "show " + inter), requests);
    }
}
