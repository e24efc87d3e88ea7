/*
 * Reports whether the device has a connected active network, asking the connectivity service
 * through the application instance; a missing service or no active network both give false.
 */
package com.valberex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valberex.CartoonApp;

public class NetworkUtils {
    public static boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CartoonApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
