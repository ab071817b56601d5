/*
 * Shows the jokes of one category as swipeable pages. The position and title extras choose the
 * category and heading, DataBaseHelper.getStoryByType loads the list, and CustomPagerAdapter
 * renders it in a ViewPager. page_number tracks the current zero-based page and is shared by the
 * page counter, the arrow buttons and sharing. With a connection, an interstitial is requested and
 * shown as soon as it loads, and a banner is loaded the same way as on the home screen.
 */
package com.rennevia.marathijokes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.rennevia.marathijokes.adapters.CustomPagerAdapter;
import com.rennevia.marathijokes.databases.DataBaseHelper;
import com.rennevia.marathijokes.helpers.ConnectionDetector;
import com.rennevia.marathijokes.modals.StoryModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ShowStoryActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private ImageView imgLeft,imgRate,imgShare;
    private ImageView imgRight;
    /**
     * Zero-based index of the shown page. The initial 1 is replaced by 0 in onCreate before any
     * listener can read it.
     */
    int page_number = 1;
    int type = 0;
    private AdView mAdView;
    ConnectionDetector cd;
    private ViewPager mPager;
    private Context context = ShowStoryActivity.this;
    TextView textheader,textheader1;
    DataBaseHelper db;
    List<StoryModel> items;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    String bartitle = "ABC";
    /**
     * Holds the position extra unchanged, before type is shifted by one; it is passed to
     * CustomPagerAdapter.
     */
    int actual_position = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_story);
        getSupportActionBar().hide();
        db =new DataBaseHelper(context);
        mPager = findViewById(R.id.viewPager);
        imgLeft = findViewById(R.id.imgLeft);
        imgRight = findViewById(R.id.imgRight);
        imgRate = findViewById(R.id.imgRate);
        imgShare = findViewById(R.id.imgShare);
        textheader = findViewById(R.id.textheader);
        textheader1 = findViewById(R.id.textheader1);
        textheader.setSelected(true);
        imgRate.setVisibility(View.GONE);
        imgShare.setVisibility(View.VISIBLE);
        // A missing extra defaults to 0. For example, position 2 leaves actual_position at 2 and
        // makes type 3, so getStoryByType(3) is queried; position 0 queries type 1.
        type = getIntent().getIntExtra("position",0);
        bartitle = getIntent().getStringExtra("title");
        textheader1.setText(bartitle);
        actual_position=type;
        type = type+1;
        items = db.getStoryByType(type);
        // The counter starts at page 1, so an empty result still reads "1 / 0".
        textheader.setText("1 / "+String.valueOf(items.size()));
        CustomPagerAdapter adapter = new CustomPagerAdapter(ShowStoryActivity.this,items,actual_position);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(0);
        page_number = 0;
        setTitle(bartitle + " : 1 / "+String.valueOf(items.size()));
        //Code to set the page change listener
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // position is zero-based: it is stored unchanged in page_number and shown plus one, so
            // index 4 of 20 reads "5 / 20".
            @Override
            public void onPageSelected(int position) {
                // Here we are setting the current page number to the page_number variable
                page_number = position;

                position++;
                textheader.setText(position+" / "+String.valueOf(items.size()));
                setTitle(bartitle + " : " + position + " / "+String.valueOf(items.size()));

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                System.out.println("onPageScrolled");
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // ViewPager clamps the target index to the valid range, so pressing left on the first page
        // or right on the last leaves the page unchanged.
        imgLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Here we are moving to the left of the current page when back button is pressed
                mPager.setCurrentItem(page_number-1);
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Here we are moving to the right of the current page when next button is pressed
                mPager.setCurrentItem(page_number+1);
            }
        });

        imgRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    //Here we are sharing the current joke
                    shareMessage();
                } catch (Exception e) { }
            }
        });
        cd = new ConnectionDetector(context);
        mAdView = findViewById(R.id.adView);
        // Offline, both ad requests are skipped. Online, the interstitial listener calls
        // showInterstitial once the ad loads, so a full-screen ad appears shortly after the screen
        // opens without any user action.
        if(ConnectionDetector.isConnectingToInternet()) {
            mInterstitialAd = new InterstitialAd(ShowStoryActivity.this);

            // set the ad unit ID
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(interstitialRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Show the interstitial once it is loaded
                    showInterstitial();
                }

            });

            //Initialize google ads
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Hide the advert
                    mAdView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApplication() {
                }
            });
            mAdView.loadAd(adRequest);

        } else {
            mAdView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the text from the app name padded with blank lines, the description of
     * items.get(page_number), and the store link. If the list is empty, get throws and the catch
     * drops it, so nothing is shared.
     */
    private void shareMessage(){
        try{
            String app_name = "\n\n"+context.getResources().getString(R.string.app_name)+"\n\n";
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, app_name + items
                    .get(page_number).getDescription()
                    .toString() + "\n\nhttps://play.google.com/store/apps/details?id=com.rennevia.marathijokes\n\n");
            startActivity(Intent.createChooser(sharingIntent, "Share..."));
        }catch(Exception e){}
    }

    /**
     * isLoaded stops a show before the request completes. This method is only reached from the
     * interstitial listener, which exists only after mInterstitialAd has been created.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Pauses the banner only when a connection is present at this moment, mirroring the check in
     * onResume.
     */
    @Override
    public void onPause() {
        if(ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if(ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the banner regardless of connectivity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();


    }
}
