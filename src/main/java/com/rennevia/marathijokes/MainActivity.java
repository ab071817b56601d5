/*
 * Shows the home screen: a grid whose labels come from gridNames through NewGridAdapter, a banner
 * ad loaded only when ConnectionDetector reports a connection, and an exit dialog on back press.
 * onCreate builds a local broadcast receiver that onResume registers and onPause unregisters, so
 * registration and push broadcasts are heard only while the screen is in the foreground. The
 * public helpers gotoAbout, shareMyApp, rateMyApp and myOtherApp each start an outside screen, and
 * rateMyApp is also reached from the exit dialog.
 */
package com.rennevia.marathijokes;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rennevia.marathijokes.adapters.NewGridAdapter;
import com.rennevia.marathijokes.databases.DataBaseHelper;
import com.rennevia.marathijokes.helpers.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;
    ConnectionDetector cd;
    DataBaseHelper db;
    private NewGridAdapter adapter;
    private GridView grid;
    String cb = "म्हणीवर आधारीत विनोद";
    /**
     * Forty labels passed to NewGridAdapter in this order: thirty-six joke category labels, then
     * About US and three more entries at indexes 36 to 39.
     */
    private String[] gridNames = new String[] {
            "सर्वोत्तम विनोद",
            "मजेदार विनोद",
            "नवीन विनोद",
            "व्हाट्सएप विनोद",
            "मूला मुलिंचे विनोद",
            "संता बंता विनोद",
            "प्रौढ विनोद",
            "शिक्षक व विद्यार्थी विनोद",
            "मैत्री विनोद",
            "ग्रुप ऍडमिन विनोद",
            "पुणेरी विनोद",
            "मराठी चारोळी विनोद",
            "व्हाट्सअप स्टेटस",
            "इतर विनोद",
            "फिशपॉन्ड",
            "मराठी कट्टा",
            "टोमणे",
            "बॉलिवूड तडका",
            "मालवणी विनोद",
            "खान्देश विनोद",
            "विनोदी उखाणे",
            "भिकारी विनोद",
            "परीक्षेविषयी विनोद",
            "दारुडे विनोद",
            "बंड्या-गुरुजी विनोद",
            "सरदार विनोद",
            "अखिल भारतीय विनोद",
            "नवरा-बायको विनोद",
            "डॉक्टर-पेशंट विनोद",
            "गर्लफ्रेंड-बॉयफ्रेंड विनोद",
            "पप्पू विनोद",
            "दर्जेदार विनोद",
            "पोलीस-हवालदार विनोद",
            "पिता-पुत्र विनोद",
            "मसालेदार विनोद",
            "शानदार विनोद",
            "About US",
            "अॅप शेअर करा",
            "अॅप रेटिंग",
            "आमचे इतर अॅप"};



    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Points at this activity itself and serves as the Context for the database helper, the
     * adapter, the connection detector and the exit dialog.
     */
    private Context context = MainActivity.this;
    /**
     * Order matters here: the layout is inflated before findViews so the grid lookup succeeds, and
     * the adapter is set only after grid is found. The receiver is only built here; registering it
     * is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        db =new DataBaseHelper(context);
        findViews();
        adapter = new NewGridAdapter(context,gridNames);
        grid.setAdapter(adapter);
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration done, subscribe to the `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    // A missing message extra still shows a toast, reading "Push notification:
                    // null".
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };
        // Also runs once at start-up, so a registration id stored by an earlier run is read
        // without waiting for a registrationComplete broadcast.
        displayFirebaseRegId();
        cd = new ConnectionDetector(context);
        mAdView = findViewById(R.id.adView);
        // Without a connection the banner is hidden and no request is made. With one it is shown
        // and loaded, and onAdFailedToLoad hides it again so a failed request leaves no empty
        // slot.
        if(ConnectionDetector.isConnectingToInternet()) {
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

    private void showInterstitial() {
    }

    /**
     * Reads the "regId" entry of the private "ah_firebase" preferences; called at start-up and
     * again after each registrationComplete broadcast.
     */
    private void displayFirebaseRegId() {
        // regId is null when nothing has been stored under that key.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        TextUtils.isEmpty(regId);
    }

    /**
     * Must run after setContentView, since findViewById only searches the inflated layout; called
     * earlier, grid would be null and setAdapter in onCreate would throw.
     */
    private void findViews() {
        grid = findViewById(R.id.grid);
    }



    public void gotoAbout(){
        Intent i=new Intent(MainActivity.this,AboutActivity.class);
        startActivity(i);
    }

    /**
     * Offers the store link as plain text through a chooser. Any exception is caught and dropped,
     * so a failure shows nothing to the user.
     */
    public void shareMyApp(){
        try{
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "\nLet me recommend you our मराठी विनोद Android Application, Kindly install . Your feedback will be valuable to us\n\n\n\n"+
                    "https://play.google.com/store/apps/details?id=com.rennevia.marathijokes\n\n";                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My application name");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        }catch(Exception e){}
    }

    public void rateMyApp(){

        // Open this app's page in the Play Store app
        Uri uri = Uri.parse("market://details?id=com.rennevia.marathijokes");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // Keep the Play Store out of this app's back stack
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Together with FLAG_ACTIVITY_MULTIPLE_TASK, this opens the store page as a new document
        // task on each launch instead of reusing an existing one.
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

        i.addFlags(flags);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // In case the Play Store app is unavailable,
            // open the Play Store web page instead.
            try{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.rennevia.marathijokes")));
            }catch (Exception e1){}

        }

    }


    public void myOtherApp(){
        try{
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher"));
            startActivity(i);
        }catch(Exception e){}
    }



    /**
     * Unregistering here pairs with the registration in onResume, so the receiver is never
     * attached twice and is never left attached after the screen is hidden. The banner is paused
     * only if a connection is present at this moment.
     */
    @Override
    public void onPause() {
        if(ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.pause();
            }
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The push receiver hears registrationComplete and pushNotification while the screen is shown.
        IntentFilter pushFilter = new IntentFilter("registrationComplete");
        pushFilter.addAction("pushNotification");
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, pushFilter);
        if(ConnectionDetector.isConnectingToInternet()) {
            if (mAdView != null) {
                mAdView.resume();
            }
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the banner whether or not a connection exists, unlike the pause and resume
        // calls.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();


    }

    /**
     * Replaces the default back behaviour, which would finish the activity, with a confirmation
     * dialog; only its Yes button closes the screen.
     */
    @Override
    public void onBackPressed() {
        showExitDialog("Do you want to exit app ?"," ");
    }

    /**
     * Builds the dialog from custom_alert_dialog_layout2. Yes dismisses it and finishes, No only
     * dismisses it, and the rate and privacy buttons open outside screens while leaving the dialog
     * showing.
     */
    public void showExitDialog(String title, String message) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled, neither the back key nor a tap outside closes the dialog, so the
        // user has to pick Yes or No.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert_dialog_layout2);
        ImageView img = dialog.findViewById(R.id.image_dialog);
        img.setVisibility(View.VISIBLE);
        TextView titleText = dialog.findViewById(R.id.text_dialog);
        titleText.setText(title);
        Button yes = dialog.findViewById(R.id.btn_dialog);
        Button no = dialog.findViewById(R.id.btn_dialog_cancel);
        Button btn_rate = dialog.findViewById(R.id.btn_rate);
        Button btn_privacy = dialog.findViewById(R.id.btn_dialog_privacy);
        yes.setText("Yes");
        no.setText("No");
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateMyApp();
            }
        });
        btn_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage("https://apps-publisher.example/marathijokes.html");
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                finish();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Only ActivityNotFoundException is caught and reported with a toast; any other exception
     * propagates to the caller.
     */
    public void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent myIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No application can handle this request."
                    + " Please install a web browser or check your URL.",  Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
