package com.jaltenor.ssw;

import android.content.Context;

/**
 * The connection check that the list screens make before they request an interstitial.
 */
public class SSWExExtraTaskActivity {

    /**
     * True when the mobile or the Wi-Fi network is connected, as HttpProcessJsonRequestParserLogger checks it.
     */
    public static boolean isDataConnectionAvailable(Context context) {
        return HttpProcessJsonRequestParserLogger.isNetworkAvailable(context);
    }
}
