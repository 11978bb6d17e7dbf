/*
 * Builds the settings screen: it blacks out the status bar, sets up the toolbar, then reads ad
 * unit ids, an ad counter and a policy link from the "mysession" preferences that splash_activity
 * fills from its server response. Those values go to AdHelper for an interstitial and a banner.
 * Four rows open intents for email feedback, the store page, a share sheet and the policy page.
 * onCreate loads the preferences before the ad calls read them, and the policy click reads them
 * later.
 */
package cars.wallpaper.carswallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import b.b.k.j;
import app.model.AdHelper;
import d.a.a.a.Utils;

public class settingactivity extends j {


    public Toolbar toolbar;
    public LinearLayout feedbackButton, rateButton,shareButton,policyButton,bannerContainer,loadingAdsLayout;
    public AdHelper adLoader;

    public SharedPreferences preferences ;










    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's home (up) item is handled here, by going back; the call to super
        // below still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingactivity);


        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.BLACK);
        }

        //-----------------------------------------------setting toolbar----------------------------------------
        toolbar = findViewById(R.id.tool);
        a(toolbar);

        i().c(true);
        i().d(true);

        //--------------------------------------shared preference----------------------------------
        preferences = getSharedPreferences("mysession", MODE_PRIVATE);


        feedbackButton = findViewById(R.id.feedback);
        rateButton = findViewById(R.id.rate);
        shareButton = findViewById(R.id.share);
        policyButton = findViewById(R.id.policy);

        //----------------------------------------ad loader------------------------------------------
        adLoader = new AdHelper(this);

//        ------------------------------------interstial ads--------------------------------------------
        loadingAdsLayout = findViewById(R.id.loadingads);


        // Before the splash request has stored values, the unit id falls back to "" and the
        // counter "ac" to 3; once saved, "ac" holds the server's adcounter value.
        adLoader.showInterstitial(getResources().getString(R.string.APP_ID), preferences.getString("i1","")
                , getResources().getString(R.string.TESTING_ID1), "setting1", loadingAdsLayout, preferences.getInt("ac",3));

        bannerContainer = findViewById(R.id.banner_container);


        // The banner reads its unit id from "b1", the first of the three banner ids the splash
        // screen stores.
        adLoader.loadBanner(bannerContainer,getResources().getString(R.string.APP_ID),
                preferences.getString("b1","")
                ,getResources().getString(R.string.TESTING_ID1));


        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle email
                // addresses.
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "feedback@apps.example", null));
                startActivity(Intent.createChooser(intent, "Send Email"));

            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Utils.newStringBuilder("market://details?id=").append(getPackageName()).toString()));
                startActivity(intent);

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Car Wallpapers for 2020");
                // The shared text ends with a web store link for the same package, so it still
                // works for receivers without a store app.
                share.putExtra(Intent.EXTRA_TEXT, "\n" + "Let's Enjoy with 5000+ Hd & 4K Wallpapers\n\n" +
                        "Enjoy With QHD Wallpapers\n\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, "choose one"));

            }
        });
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link is the "policylink" value the splash screen saved; before that it is
                // the empty default.
                intent.setData(Uri.parse(preferences.getString("policy","")));
                startActivity(intent);


            }
        });

    }
}
