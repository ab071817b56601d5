/*
 * Robolectric tests that tie the ad behaviour of MainActivity and ShowStoryActivity to the network
 * state that Networks fakes. With a connected WIFI network both screens show their banner, the
 * story screen builds an interstitial, and a banner that cannot load is hidden. With no network
 * the banners start hidden and no interstitial exists. The last test checks that only WIFI and
 * MOBILE connections count as online.
 */
package com.rennevia.marathijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.rennevia.marathijokes.helpers.ConnectionDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Opens the story screen as a tap on grid cell 0 would, with its position and title extras.
     */
    private final Intent story = new Intent(RuntimeEnvironment.getApplication(), ShowStoryActivity.class)
            .putExtra("position", 0).putExtra("title", "सर्वोत्तम विनोद");

    @Test
    public void connectedScreensRequestAdsAndHideABannerThatFailsToLoad() throws InterruptedException {
        // Both networks are first marked disconnected, so only the WIFI network set next is
        // connected.
        Networks.offline();
        Networks.set(ConnectivityManager.TYPE_WIFI, "WIFI", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<ShowStoryActivity> stories = Robolectric.buildActivity(ShowStoryActivity.class, story).setup();
        View mainBanner = main.get().findViewById(R.id.adView);
        View storyBanner = stories.get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, mainBanner.getVisibility());
        assertEquals(View.VISIBLE, storyBanner.getVisibility());
        assertNotNull(ReflectionHelpers.getField(stories.get(), "mInterstitialAd"));

        // No ad server can be reached here: the SDK reports the failure after its time-out (16 to 60 s).
        for (int i = 0; i < 1500 && (mainBanner.getVisibility() != View.GONE
                || storyBanner.getVisibility() != View.GONE); i++) {
            // Polls for at most 1500 rounds of 100 ms, 150 s in all, and idles the main looper
            // each round so the SDK's failure callbacks run. It stops as soon as both banners are
            // GONE.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, mainBanner.getVisibility());
        assertEquals(View.GONE, storyBanner.getVisibility());
        main.pause().resume().destroy();
        stories.pause().resume().destroy();
    }

    @Test
    public void withoutNetworkBannersAreHiddenAndNoInterstitialIsMade() {
        Networks.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShowStoryActivity stories = Robolectric.buildActivity(ShowStoryActivity.class, story).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, stories.findViewById(R.id.adView).getVisibility());
        assertNull(ReflectionHelpers.getField(stories, "mInterstitialAd"));
    }

    @Test
    public void onlyAConnectedWifiOrMobileNetworkCounts() {
        // An instance is created before the static check is called, and the instance itself is not
        // kept.
        new ConnectionDetector(RuntimeEnvironment.getApplication());
        Networks.offline();
        // A connected Ethernet network alone still reports offline, while a connected MOBILE
        // network then reports online.
        Networks.set(ConnectivityManager.TYPE_ETHERNET, "ETHERNET", true);
        assertFalse(ConnectionDetector.isConnectingToInternet());
        Networks.set(ConnectivityManager.TYPE_MOBILE, "MOBILE", true);
        assertTrue(ConnectionDetector.isConnectingToInternet());
    }
}
