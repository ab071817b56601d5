/*
 * Supplies a ViewPager with one page per StoryModel in the list it is given. Each page is inflated
 * from story_page, gets the story's description in textStory and is added to the container, which
 * removes it again when the pager drops it. The page view itself is the key object the pager
 * tracks, so isViewFromObject is a plain identity check.
 */
package com.rennevia.marathijokes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.rennevia.marathijokes.R;
import com.rennevia.marathijokes.modals.StoryModel;

import java.util.List;

/**
 * One page per story, showing its text. The grid position that the screen passes is not needed.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    private List<StoryModel> items;

    public CustomPagerAdapter(Context context, List<StoryModel> items, int position) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so that the explicit addView below adds the page
        // exactly once.
        View page = LayoutInflater.from(context).inflate(R.layout.story_page, container, false);
        ((TextView) page.findViewById(R.id.textStory)).setText(items.get(position).getDescription());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
