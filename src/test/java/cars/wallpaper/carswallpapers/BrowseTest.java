/*
 * Robolectric tests that run in landscape and drive MainActivity and AllwallpaperofCategory
 * against one backend, started before any test runs. home() and category() write "mysession"
 * preferences before they build a screen, then poll with await until its adapters exist and
 * wallpaperCount is above 0. The paging tests simulate a drag with dragToEnd. They advance the
 * main looper with clock, and use settle to wait in real time for a response that must not change
 * the lists.
 */
package cars.wallpaper.carswallpapers;

import static cars.wallpaper.carswallpapers.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Wallpaper;
import app.wallpaper.network.*;

import com.google.android.gms.ads.AdView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

// landscape: a category's 2 rows overflow the list, so a drag scrolls it
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BrowseTest {
    /**
     * home() stores this value under "nv". With it no update dialog appears, while "1.6" brings
     * one up.
     */
    private static final String NV = "1.5.0.MaWGa";

    /**
     * This runs once for the class, so every test shares the same backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void homeDrawerListsCategoriesThatOpenTheirScreen() {
        var home = home(NV).get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ArrayList<View> nav = new ArrayList<>();
        home.toolbar.findViewsWithText(nav, "Car Wallpapers", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        nav.get(0).performClick();
        // The toolbar's navigation view is found by its content description "Car Wallpapers", and
        // clicking it must open the drawer.
        assertTrue(home.drawerLayout.d(home.drawerLayout.a(Gravity.START)));
        // The backend's categories fill 4 rows. Tapping the third, "Supercar", must pass that name
        // in the "category" extra.
        assertEquals(4, home.categoryRecycler.items.size());
        TextView third = (TextView) home.categoryRecycler.items.get(2);
        assertEquals("Supercar", third.getText().toString());
        third.performClick();
        assertEquals("Supercar", next(home, AllwallpaperofCategory.class).getStringExtra("category"));
    }

    @Test
    public void homeGridTakesThePagesADragToTheEndLoads() {
        var home = home(NV).get();
        // After setup the grid holds 9 items while wallpaperCount reports 20, so more pages
        // remain.
        assertEquals(20, home.wallpaperCount);
        assertEquals(9, home.mainRecycler.items.size());
        dragToEnd(home.mainRecycler);
        assertTrue(shown(home.loadMoreProgress));
        // At 2400 ms, with settle allowing time for a reply, the list must still hold 9. Another
        // 100 ms, 2500 in all, lets the page arrive: the list grows to 18, and the tenth item has
        // id 10.
        clock(2400);
        settle();
        assertEquals(9, home.wallpapers.size());
        clock(100);
        await(() -> home.wallpapers.size() == 18);
        assertEquals(10, ((Wallpaper) home.wallpapers.get(9)).id);
        // a wallpaper takes 1 of 3 columns, anything else a row: 1 | ad | 3 3 3 3 3 2
        home.wallpapers.add(1, new Object());
        // The list was changed directly rather than through addItems, so the grid must be notified
        // before its rows are counted.
        home.wallpaperAdapter.notifyDataSetChanged();
        assertEquals(8, home.mainRecycler.rows.getChildCount());
    }

    @Test
    public void homeUpdateDialogOpensTheStore() {
        var home = home("1.6").get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available!!", shadowOf(dialog).getTitle().toString());
        assertEquals("Version_1.6 Available.Please update the application.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the looper's due tasks lets the started store activity be recorded.
        clock(0);
        var store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=cars.wallpaper.carswallpapers", store.getDataString());
    }

    @Test
    public void homeFirstStartAsksForStorageAndCamera() {
        // Without home() no "nv" is stored and write access is not granted, so the first start
        // must show no dialog and request three permissions.
        var home = Robolectric.setupActivity(MainActivity.class);
        // no version stored yet: no update is known
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        // Once home() has granted write access, the new screen requests no permission.
        assertNull(shadowOf(home(NV).get()).getLastRequestedPermission());
    }

    @Test
    public void homeMenuAndAWallpaperTapOpenTheirScreens() {
        var home = home(NV).get();
        RoboMenu menu = new RoboMenu(home);
        // Building the menu into a RoboMenu lets findItem return the real items. Each selection
        // must start its screen, and the starts are checked in the order they happen.
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(R.id.favourite));
        next(home, favouriteactivity.class);
        home.onOptionsItemSelected(menu.findItem(R.id.setting));
        next(home, settingactivity.class);
        // The fifth item of the grid must open the viewer on sports_2.png, with "all" equal to
        // allWallpapers.
        home.mainRecycler.items.get(4).performClick();
        Intent viewer = next(home, finalwallactivity.class);
        assertEquals("sports_2.png", viewer.getStringExtra("name"));
        assertEquals(home.allWallpapers, viewer.getSerializableExtra("all"));
    }

    @Test
    public void categoryShowsItsWallpapersAndAdsHomeArrowFinishes() {
        // "w1" is set to 2 before create. With this value the loading container must be visible
        // straight after create.
        session().edit().putInt("w1", 2).commit();
        var c = Robolectric.buildActivity(AllwallpaperofCategory.class,
                new Intent().putExtra("category", "Classic")).create();
        var screen = c.get();
        assertTrue(shown(screen.loadingAdsContainer));
        // Start and resume happen only after that check, so the visible state belongs to create
        // alone.
        c.start().resume();
        await(() -> screen.adapter != null && screen.wallpaperCount > 0);
        assertEquals(5, screen.wallpaperCount);
        assertEquals("classic_5.png", ((Wallpaper) screen.wallpapers.get(4)).imageName);
        assertFalse(shown(screen.loadingAdsContainer));
        assertTrue(screen.bannerContainer.getChildAt(0) instanceof AdView);
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void categoryDragToTheEndLoadsItsNextPage() {
        // oneShort leaves 4 of the 5 loaded, so the next request must return the fifth item, whose
        // id is 17.
        var screen = oneShort(category("Sports").get());
        dragToEnd(screen.recyclerView);
        assertTrue(shown(screen.loadMoreProgress));
        clock(2500);
        await(() -> screen.wallpapers.size() == 5);
        assertEquals(17, ((Wallpaper) screen.wallpapers.get(4)).id);
    }

    @Test
    public void pausedScreensLoadNoPage() {
        var home = home(NV);
        var screen = category("Sports");
        oneShort(screen.get());
        dragToEnd(home.get().mainRecycler);
        dragToEnd(screen.get().recyclerView);
        // LoadCategoryWallpapersTask checks isInForeground when it runs. Pausing before 2500 ms of
        // looper time have passed must leave the home screen at 9 items and the category at 4.
        home.pause();
        screen.pause();
        clock(2500);
        settle();
        assertEquals(9, home.get().wallpapers.size());
        assertEquals(4, screen.get().wallpapers.size());
    }

    @Test
    public void pagingLoadsWhileWallpapersRemain() {
        var home = home(NV).get();
        // With totals 0 and 9, no more than the 9 loaded, a drag must show "No More Wallpapers"
        // and no spinner. With 10 it must show the spinner and no toast. The toast is reset each
        // round, so each round checks only its own toast.
        for (int total : new int[] {0, 9, 10}) {
            ShadowToast.reset();
            home.wallpaperCount = total;
            dragToEnd(home.mainRecycler);
            assertEquals(total == 10 ? null : "No More Wallpapers", ShadowToast.getTextOfLatestToast());
            assertEquals(total == 10, shown(home.loadMoreProgress));
        }
        // The whole of Offroad already fits in its first page, so dragging it must bring up the
        // toast.
        var screen = category("Offroad").get();
        dragToEnd(screen.recyclerView);
        assertEquals("No More Wallpapers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedResponsesHideSpinnersFailuresShowThem() {
        var home = home(NV).get();
        var screen = category("Sports").get();
        var error = new d.a.b.t(new IOException());
        // Each pair checks one spinner: a failure listener must show it, and "{", which cannot be
        // parsed, must hide it.
        spinner(home.wallpaperProgressView, () -> new MainCountLoadingListener(home).a(error), () -> new MainSizeResponseListener(home).a("{"));
        spinner(home.categoryProgressView, () -> new MainLoadingStartListener(home).a(error), () -> new MainNamesResponseListener(home).a("{"));
        spinner(screen.progressView, () -> new ShowProgressListener(screen).a(error), () -> new SizeResponseListener(screen).a("{"));
    }

    private static void spinner(View spinner, Runnable failed, Runnable malformed) {
        // Running the failure first makes the spinner visible, so the hiding by the malformed
        // response can be seen.
        failed.run();
        assertTrue(shown(spinner));
        malformed.run();
        assertFalse(shown(spinner));
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    private static Intent next(MainActivity from, Class<?> to) {
        // Robolectric removes the intent it returns here, so successive calls check successive
        // starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return next;
    }

    /** As if 4 of the category's 5 wallpapers were loaded: fewer than a page remain. */
    private static AllwallpaperofCategory oneShort(AllwallpaperofCategory screen) {
        // wallpaperCount is left at 5 while the list drops to 4. The notify keeps the grid in step
        // with the list.
        screen.wallpapers.remove(4);
        screen.adapter.notifyDataSetChanged();
        return screen;
    }

    private static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mysession", Context.MODE_PRIVATE);
    }

    private static ActivityController<MainActivity> home(String nv) {
        // commit writes synchronously, so the activity reads these values while it is created.
        session().edit().putString("nv", nv).putInt("adperwallpaper", 9).commit();
        // Granting write access keeps the first-start permission request from appearing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        var home = controller.get();
        // Responses arrive asynchronously, so this waits until both adapters and the count are
        // set.
        await(() -> home.categoryAdapter != null && home.wallpaperAdapter != null && home.wallpaperCount > 0);
        return controller;
    }

    private static ActivityController<AllwallpaperofCategory> category(String name) {
        session().edit().putInt("adperwallpaper", 9).commit();
        var controller = Robolectric.buildActivity(AllwallpaperofCategory.class,
                new Intent().putExtra("category", name)).setup();
        var screen = controller.get();
        await(() -> screen.adapter != null && screen.wallpaperCount > 0);
        return controller;
    }

    private static void clock(long millis) {
        // idleFor advances the main looper's clock and runs the tasks that fall due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Time for a wrongly sent request to be answered. */
    private static void settle() {
        // This waits 500 ms of wall-clock time, not looper time, so a response already under way
        // can arrive before the count is checked.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    private static void dragToEnd(RecyclerView list) {
        // Each drag starts from the top after 50 ms of layout time.
        list.scrollTo(0, 0);
        clock(50);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Before ACTION_UP the list is scrolled by the height of its rows, so the release
            // lands at the end. DOWN is at y 200 and the later events at y 100, so the touch moves
            // up 100 pixels.
            if (action == MotionEvent.ACTION_UP) list.scrollTo(0, list.rows.getHeight());
            list.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == 0 ? 200 : 100, 0));
        }
    }
}
