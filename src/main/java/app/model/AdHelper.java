package app.model;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import cars.wallpaper.carswallpapers.R;
import d.a.b.f;
import d.a.b.n;
import d.a.b.v.h;
import support.volley.request.util.VolleySingleton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a screen's interstitial and banner ads, and refreshes the settings that the screens read
 * from the backend's startdetail.php, stored in the "mysession" preferences.
 */
public class AdHelper {
    /** Each setting's name in startdetail.php, and the key it is stored under. */
    public static final Map<String, String> SETTING_KEYS = new HashMap<>();
    /** The keys whose values are numbers. */
    public static final List<String> NUMBER_KEYS = Arrays.asList("ac", "apdownload", "adperwallpaper");

    static {
        String[] names = {"adcounter", "ac", "policylink", "policy", "newversion", "nv", "adperdownload", "apdownload",
                "admobbanner1", "b1", "admobbanner2", "b2", "admobbanner3", "b3", "admobinterstial1", "i1",
                "admobinterstial2", "i2", "admobnative1", "n1", "adperwallpaper", "adperwallpaper"};
        for (int i = 0; i < names.length; i += 2) {
            SETTING_KEYS.put(names[i], names[i + 1]);
        }
    }

    public final Activity activity;
    public final SharedPreferences preferences;

    public AdHelper(Activity activity) {
        this.activity = activity;
        this.preferences = activity.getSharedPreferences("mysession", Activity.MODE_PRIVATE);
    }

    /**
     * Counts this call under key; every everyN-th call loads an interstitial, the loading view
     * showing until it is shown or fails to load.
     */
    public void showInterstitial(String appId, String unitId, String testDeviceId, String key, LinearLayout loadingView, int everyN) {
        int count = preferences.getInt(key, 0) + 1;
        preferences.edit().putInt(key, count).apply();
        if (everyN <= 0 || count % everyN != 0) {
            return;
        }
        MobileAds.initialize(activity, appId);
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(unitId);
        loadingView.setVisibility(View.VISIBLE);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadingView.setVisibility(View.GONE);
                interstitial.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadingView.setVisibility(View.GONE);
            }
        });
        interstitial.loadAd(new AdRequest.Builder().addTestDevice(testDeviceId).build());
    }

    /**
     * Puts a banner for the unit id in the container and loads it.
     */
    public void loadBanner(LinearLayout container, String appId, String unitId, String testDeviceId) {
        MobileAds.initialize(activity, appId);
        AdView banner = new AdView(activity);
        banner.setAdUnitId(unitId);
        container.removeAllViews();
        container.addView(banner);
        banner.loadAd(new AdRequest.Builder().addTestDevice(testDeviceId).build());
    }

    /**
     * Stores the settings that startdetail.php answers; on an error the stored ones stay.
     */
    public void fetchSettings() {
        n request = new h(1, activity.getString(R.string.MAIN_URL) + "startdetail.php", response -> {
            try {
                JSONArray settings = new JSONArray(response);
                SharedPreferences.Editor editor = preferences.edit();
                for (int i = 0; i < settings.length(); i++) {
                    JSONObject setting = settings.getJSONObject(i);
                    for (Iterator<String> names = setting.keys(); names.hasNext(); ) {
                        String name = names.next();
                        String key = SETTING_KEYS.get(name);
                        if (NUMBER_KEYS.contains(key)) {
                            editor.putInt(key, setting.getInt(name));
                        } else if (key != null) {
                            editor.putString(key, setting.getString(name));
                        }
                    }
                }
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        request.n_2 = new f(5000, 1, 1.0F);
        VolleySingleton.getRequestQueue(activity).a(request);
    }
}
