/*
 * Drives the favourites, settings and category screens under Robolectric against the stub backend
 * and checks what they show, what intents they start and what they store in the "mysession"
 * preferences. Likes are seeded straight into the likes database through like(), and preference
 * values through session(), before each screen is built, so each test fixes its inputs first. The
 * backend is started once before any test, because the settings and category screens read ad and
 * policy values from it. Ad checks run the main looper by hand so that loading views and banners
 * settle before the assertions.
 */
package cars.wallpaper.carswallpapers;

import static cars.wallpaper.carswallpapers.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.db.LikesDatabase;
import app.model.Wallpaper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FavouritesSettingsAdsTest {
    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void favouritesListLikesInThreeColumnsAndTapOpensViewer() {
        like(1, "Sports", "sports_1.png");
        like(2, "Classic", "classic_1.png");
        like(3, "Supercar", "supercar_1.png");
        like(4, "Offroad", "offroad_1.png");
        favouriteactivity fav = Robolectric.buildActivity(favouriteactivity.class).setup().get();
        assertEquals(View.GONE, fav.findViewById(R.id.emptytext).getVisibility());
        assertEquals(4, fav.recyclerView.items.size());
        // Items 0 and 2 sharing a parent while item 3 has another shows the first row holds three
        // cells and the fourth starts a new row.
        assertSame(fav.recyclerView.items.get(0).getParent(), fav.recyclerView.items.get(2).getParent());
        assertFalse(fav.recyclerView.items.get(2).getParent() == fav.recyclerView.items.get(3).getParent());

        // Tapping the second cell must start the viewer for result with code 99, naming the tapped
        // image and passing the whole liked list, in insert order, as "all".
        fav.recyclerView.items.get(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(fav).getNextStartedActivityForResult();
        assertEquals(99, started.requestCode);
        assertEquals(finalwallactivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("classic_1.png", started.intent.getStringExtra("name"));
        ArrayList<?> all = (ArrayList<?>) started.intent.getSerializableExtra("all");
        assertEquals(4, all.size());
        assertEquals("offroad_1.png", ((Wallpaper) all.get(3)).imageName);

        // The toolbar home item closes the screen.
        fav.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(fav.isFinishing());
    }

    @Test
    public void favouritesEmptyThenReloadOnlyOnResult99() {
        favouriteactivity fav = Robolectric.buildActivity(favouriteactivity.class).setup().get();
        assertEquals(View.VISIBLE, fav.findViewById(R.id.emptytext).getVisibility());
        assertEquals(0, fav.recyclerView.items.size());

        like(7, "Supercar", "supercar_2.png");
        // A result with code 98 must not reload, so the like added just before stays hidden and
        // the empty text still shows.
        fav.onActivityResult(98, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, fav.findViewById(R.id.emptytext).getVisibility());
        assertEquals(0, fav.recyclerView.items.size());

        // Code 99 reloads even when the result is RESULT_CANCELED, which brings the new like in.
        fav.onActivityResult(99, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, fav.findViewById(R.id.emptytext).getVisibility());
        assertEquals(1, fav.recyclerView.items.size());

        // the last one unliked in the viewer: back from it, no stale cell stays under the empty text
        fav.recyclerView.items.get(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(fav).getNextStartedActivityForResult();
        // Deleting every like after the viewer starts stands in for unliking the last wallpaper
        // inside it.
        new LikesDatabase(fav).getWritableDatabase().execSQL("DELETE FROM wallpaperlike");
        shadowOf(fav).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Lets main-looper work due within 100 ms run, so any delayed reload lands before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, fav.findViewById(R.id.emptytext).getVisibility());
        assertEquals(0, fav.recyclerView.items.size());
    }

    @Test
    public void settingsRowsOpenMailRateShareAndPolicy() {
        // The policy row opens whatever address this preference holds, so it is stored before the
        // screen is created.
        session().edit().putString("policy", "http://localhost:8765/privacy.html").apply();
        settingactivity settings = Robolectric.buildActivity(settingactivity.class).setup().get();

        // Feedback sends a mailto SENDTO intent wrapped in a chooser, so the real intent is read
        // from EXTRA_INTENT.
        settings.findViewById(R.id.feedback).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@apps.example", mail.getData().getSchemeSpecificPart());

        settings.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=cars.wallpaper.carswallpapers", rate.getData().toString());

        // Share sends plain text whose tail is the app's store page, also wrapped in a chooser.
        settings.findViewById(R.id.share).performClick();
        chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=cars.wallpaper.carswallpapers"));

        settings.findViewById(R.id.policy).performClick();
        Intent policy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://localhost:8765/privacy.html", policy.getData().toString());
    }

    @Test
    public void adsInterstitialOnEveryNthOpenAndBannerForTheUnit() {
        session().edit().putString("b1", "banner-unit-1").apply();
        // Each pass creates a fresh settings screen, and setting1 counts opens, reaching 1, 2, 3,
        // 4. The loading view appears only from the third open on.
        for (int open = 1; open <= 4; open++) {
            if (open == 4) {
                // Lowering ac to 2 before the fourth open is expected to still show the loading
                // view on that open.
                session().edit().putInt("ac", 2).apply();
            }
            settingactivity settings = Robolectric.buildActivity(settingactivity.class).create().get();
            View loading = settings.findViewById(R.id.loadingads);
            assertEquals("open " + open, open >= 3 ? View.VISIBLE : View.GONE, loading.getVisibility());
            assertEquals(open, session().getInt("setting1", 0));
            // Running queued main-looper work ends the interstitial load, and the loading view
            // must then be gone.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, loading.getVisibility());

            LinearLayout banner = settings.findViewById(R.id.banner_container);
            // Each screen holds exactly one banner, built for the unit stored under b1.
            assertEquals(1, banner.getChildCount());
            assertEquals("banner-unit-1", ((AdView) banner.getChildAt(0)).adUnitId);
        }
    }

    @Test
    public void adsCategoryScreenRefreshesSettingsAndBindsNativeAdRows() {
        SharedPreferences session = session();
        // Seeds stale ac and b1 values and drops policy, so the assertions below prove the
        // category screen fetched fresh values from the backend.
        session.edit().putInt("ac", 7).putString("b1", "old").remove("policy").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllwallpaperofCategory.class).putExtra("category", "Sports");
        AllwallpaperofCategory category = Robolectric.buildActivity(AllwallpaperofCategory.class, intent).setup().get();
        // The fetch finishes off the main thread, so this waits until adperwallpaper reads 9 and
        // the adapter exists.
        await(() -> session.getInt("adperwallpaper", 0) == 9 && category.adapter != null);
        assertEquals(3, session.getInt("ac", 0));
        assertEquals("banner-unit-1", session.getString("b1", null));
        assertEquals("http://localhost:8765/privacy.html", session.getString("policy", null));
        assertEquals("interstitial-unit-2", session.getString("i2", null));

        int wallpapers = category.recyclerView.items.size();
        // A plain Object in the list is not a Wallpaper, and the adapter is expected to render it
        // as a native app-install ad row at the end.
        category.wallpapers.add(new Object());
        category.adapter.notifyDataSetChanged();
        View row = category.recyclerView.items.get(wallpapers);
        assertTrue(row instanceof NativeAppInstallAdView);
        // The ad row is the only child of its parent, so it does not share a row with wallpaper
        // cells.
        assertEquals(1, ((LinearLayout) row.getParent()).getChildCount());
        NativeAppInstallAdView ad = (NativeAppInstallAdView) row;
        // Each asset view field of the ad view must be the matching view from its layout, so the
        // ad's parts are registered.
        assertSame(ad.findViewById(R.id.appinstall_headline), ad.headlineView);
        assertSame(ad.findViewById(R.id.appinstall_body), ad.bodyView);
        assertSame(ad.findViewById(R.id.appinstall_media), ad.mediaView);
        assertSame(ad.findViewById(R.id.appinstall_call_to_action), ad.callToActionView);
        assertSame(ad.findViewById(R.id.appinstall_app_icon), ad.iconView);
        assertSame(ad.findViewById(R.id.appinstall_stars), ad.starRatingView);
    }

    /**
     * The app keeps its settings in the private "mysession" preferences, and the tests read and
     * seed that same store.
     */
    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    /**
     * Inserts a row of id (as text), category and image name, with bound arguments, in the order
     * the favourites list later shows them.
     */
    private static void like(int id, String category, String name) {
        new LikesDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO wallpaperlike VALUES(?,?,?)", new Object[]{String.valueOf(id), category, name});
    }
}
