/*
 * Robolectric tests of the path from MyFirebaseMessagingService to MainActivity. A received
 * message becomes a toast while the main screen is resumed. A new token is stored in the
 * ah_firebase preferences and leads to a subscription to the global topic. Every test starts with
 * a fresh LocalBroadcastManager, no network and a set-up service.
 */
package com.rennevia.marathijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.rennevia.marathijokes.services.MyFirebaseMessagingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private MyFirebaseMessagingService service;

    @Before
    public void start() {
        // A new process's LocalBroadcastManager: Robolectric keeps the one of earlier tests.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        Networks.offline();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    private void receive(String text) {
        // The message carries only a data entry and no notification part, so the service reads its
        // text from the data map.
        service.onMessageReceived(new RemoteMessage.Builder("123456789012@gcm.googleapis.com")
                .addData("message", text).build());
        // Idling the main looper delivers the local broadcast, and whatever it triggers, before
        // the caller checks the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageShowsAToastOnlyWhileTheScreenIsShown() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        receive("नमस्कार");
        assertEquals("Push notification: नमस्कार", ShadowToast.getTextOfLatestToast());

        // After pause, the second message leaves the latest toast unchanged, so no toast is shown
        // for it.
        main.pause();
        receive("पुन्हा");
        assertEquals("Push notification: नमस्कार", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newTokenIsStoredAndSubscribesToTheGlobalTopic() throws InterruptedException {
        // On a device Firebase's FirebaseInitProvider does this at start-up; Robolectric runs no provider.
        FirebaseApp.initializeApp(app);
        // The main screen is set up before the token arrives, so its receiver can take the
        // registrationComplete broadcast that the idle below delivers.
        Robolectric.buildActivity(MainActivity.class).setup();
        service.onNewToken("token-1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-1", app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));

        // firebase-iid queues the subscription for its server, off the main thread.
        String topics = "";
        // Polls the queue for at most 100 rounds of 50 ms, 5 s in all, until it holds the S!global
        // entry.
        for (int i = 0; i < 100 && !topics.contains("S!global"); i++) {
            Thread.sleep(50);
            topics = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                    .getString("topic_operation_queue", "");
        }
        assertTrue(topics.contains("S!global"));
    }
}
