/*
 * Robolectric tests of the main screen with no network. They cover the title and the 40 grid
 * cells, what a tap on a category cell or on each action cell from 36 to 39 starts, and the exit
 * dialog that back opens with its cancel, exit, privacy and rate buttons. Started activities are
 * read from the activity's shadow, and checkActivities(true) is turned on where a test needs an
 * unresolvable intent to fail.
 */
package com.rennevia.marathijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store-app link that rating opens. STORE_PAGE is the web address of the same listing,
     * which the share text carries and rating falls back to.
     */
    private static final String STORE_APP = "market://details?id=com.rennevia.marathijokes";
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.rennevia.marathijokes";

    private MainActivity activity;
    private GridView grid;

    @Before
    public void start() {
        // Offline, so the main screen starts with its banner hidden.
        Networks.offline();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.grid);
    }

    private TextView cell(int position) {
        // Builds a fresh cell with no recycled view, so its click listener is bound to this
        // position.
        return (TextView) grid.getAdapter().getView(position, null, grid);
    }

    private Intent tap(int position) {
        cell(position).performClick();
        // Returns null when the tap started no activity. Reading an intent removes it from the
        // shadow's queue, so each call sees the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private Dialog pressBack() {
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void showsTitleAndTheFortyCellsInOrder() {
        assertEquals("मराठी विनोद", activity.getSupportActionBar().getTitle());
        assertEquals(40, grid.getAdapter().getCount());
        assertEquals("सर्वोत्तम विनोद", cell(0).getText().toString());
        assertEquals("आमचे इतर अॅप", cell(39).getText().toString());
    }

    @Test
    public void categoryCellOpensItsStories() {
        Intent intent = tap(2);
        assertEquals(ShowStoryActivity.class.getName(), intent.getComponent().getClassName());
        // Position 2 and its cell text pass through unchanged, so the story screen gets both the
        // grid index and the category title.
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals("नवीन विनोद", intent.getStringExtra("title"));
    }

    @Test
    public void aboutCellOpensTheAboutScreen() {
        Intent intent = tap(36);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals(about.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.textAbout)).getText().toString());
    }

    @Test
    public void shareCellSendsTheRecommendation() {
        // Tap 37 starts a chooser, and the send intent itself is carried inside it as
        // EXTRA_INTENT.
        Intent send = tap(37).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));
    }

    @Test
    public void rateCellOpensTheStoreApp() {
        assertEquals(STORE_APP, tap(38).getDataString());
    }

    @Test
    public void rateFallsBackToTheStorePageWithoutAStoreApp() {
        // With activity checking on, an intent can only start if something resolves it. Only the
        // web page is registered here, so the store-app link fails and rating must open STORE_PAGE
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE)), browser);
        assertEquals(STORE_PAGE, tap(38).getDataString());
    }

    @Test
    public void otherAppsCellSearchesThePublisher() {
        assertTrue(tap(39).getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Dialog dialog = pressBack();
        assertEquals("Do you want to exit app ?",
                ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        // Cancel closes the dialog and leaves the screen running. A second back press then opens a
        // new dialog whose exit button finishes the activity.
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = pressBack();
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitDialogOpensThePrivacyPageAndRates() {
        Dialog dialog = pressBack();
        dialog.findViewById(R.id.btn_dialog_privacy).performClick();
        assertEquals("https://apps-publisher.example/marathijokes.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_rate).performClick();
        assertEquals(STORE_APP, shadowOf(activity).getNextStartedActivity().getDataString());
        // Privacy and rate each start an activity but leave the dialog open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void privacyPageWithoutBrowserShowsAToast() {
        // Nothing is registered here, so the privacy link cannot resolve and the screen shows a
        // toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pressBack().findViewById(R.id.btn_dialog_privacy).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle this request."));
    }
}
