package com.rennevia.marathijokes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sets the networks that ConnectivityManager reports, with the type names a device gives them
 * (Robolectric's own default networks have none).
 */
final class Networks {

    private Networks() {
    }

    static void set(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type, info);
    }

    /** No WIFI or MOBILE network is connected. */
    static void offline() {
        set(ConnectivityManager.TYPE_WIFI, "WIFI", false);
        set(ConnectivityManager.TYPE_MOBILE, "MOBILE", false);
    }
}
