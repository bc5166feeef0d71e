package com.jaltenor.ssw;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The connection check that the list screens make before they request an interstitial.
 */
public class SSWExExtraTaskActivity {

    /**
     * True when an active network is connected.
     */
    public static boolean isDataConnectionAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
