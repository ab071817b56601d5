/*
 * Reports whether a Wi-Fi or mobile network is connected, through a Context the constructor keeps
 * in a static field, so an instance must exist before the static check runs.
 */
package com.rennevia.marathijokes.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector
{

    private static Context _context;
    private int strength;

    private int mobilestrengt = 100;

    public ConnectionDetector(Context context)
    {
        // The static field means the last constructed instance's context serves every later check.
        this._context = context;
    }


    public static boolean isConnectingToInternet()
    {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);


        NetworkInfo[] allInfo = connectivity.getAllNetworkInfo();

        boolean wifiNetwork = false;
        boolean mobileNetwork = false;

        // A network counts only if its type name matches, ignoring case, and it is connected.
        for (NetworkInfo netInfo : allInfo)
        {
            // WIFI
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI")
                    && netInfo.isConnected())
                wifiNetwork = true;

            // MOBILE
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")
                    && netInfo.isConnected())
                mobileNetwork = true;

        }

        if (wifiNetwork || mobileNetwork)
            return true;
        else
            return false;
    }
}
