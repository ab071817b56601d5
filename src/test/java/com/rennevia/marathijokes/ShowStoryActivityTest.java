/*
 * Robolectric tests of the story screen, opened offline with the extras that a grid tap sets. The
 * header shows the category title and a page counter, and the arrows move through the category.
 * Share sends the visible story, and an empty category shows a zero count and shares nothing.
 */
package com.rennevia.marathijokes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowStoryActivityTest {

    private static final String BEST = "सर्वोत्तम विनोद";

    private ShowStoryActivity activity;

    /** Opens the screen as a tap on grid cell {@code position} does. */
    private void open(int position, String title) {
        Networks.offline();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowStoryActivity.class)
                .putExtra("position", position).putExtra("title", title);
        activity = Robolectric.buildActivity(ShowStoryActivity.class, intent).setup().get();
        // Idles the main looper so that work the screen posts at start-up has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsTheFirstStoryOfTheCategory() {
        open(0, BEST);
        assertEquals(BEST, text(R.id.textheader1));
        // Category 0 holds three stories here, so the counter reads 1 of 3 on the first page.
        assertEquals("1 / 3", text(R.id.textheader));
        assertTrue(((TextView) activity.findViewById(R.id.viewPager).findViewById(R.id.textStory))
                .getText().toString().startsWith("गण्या: आई, आज मी शाळेत पहिला आलो!"));
    }

    @Test
    public void arrowsPageThroughTheCategory() {
        open(0, BEST);
        // Left on the first page stays on page 1. After moving right, the activity title carries
        // the counter after the category name.
        click(R.id.imgLeft);
        assertEquals("1 / 3", text(R.id.textheader));
        click(R.id.imgRight);
        assertEquals("2 / 3", text(R.id.textheader));
        assertEquals(BEST + " : 2 / 3", activity.getTitle().toString());
    }

    @Test
    public void shareSendsTheVisibleStory() {
        open(0, BEST);
        click(R.id.imgRight);
        click(R.id.imgShare);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("मराठी विनोद"));
        assertTrue(text.contains("पाहुणे: बाळा, मोठा होऊन काय होणार?"));
    }

    @Test
    public void emptyCategoryShowsNoStoryAndSharesNothing() {
        open(35, "शानदार विनोद");
        // Cell 35's category has no stories, so the counter still starts at 1 but its total is 0.
        assertEquals("1 / 0", text(R.id.textheader));
        click(R.id.imgShare);
        // Share starts no activity when there is no story to send.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
