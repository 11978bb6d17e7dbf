/*
 * Tests the wallpaper viewer and the crop screen under Robolectric. viewer() opens
 * finalwallactivity on a fixed list of four wallpapers and swaps its download manager for one
 * whose query returns a row with named columns. download() then plays the download manager's part:
 * it fetches the image from the stub backend into the request's destination and marks it
 * successful. The tests cover liking, downloading, sharing, cropping and setting the home and lock
 * wallpapers. Status changes and queries take the same lock on ViewerTest.class, because the app's
 * worker threads poll the download while the test changes it.
 */
package cars.wallpaper.carswallpapers;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static android.graphics.PorterDuff.Mode.SRC_IN;
import static cars.wallpaper.carswallpapers.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.db.LikesDatabase;
import app.model.Wallpaper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager.ShadowRequest;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * These names match the image files under stubs/backend/image, which place() copies and
     * download() fetches.
     */
    static final String[] NAMES = {"sports_1.png", "classic_1.png", "supercar_1.png", "offroad_1.png"};
    /**
     * The favourite button is compared with these filters by value. BLUE marks a liked wallpaper
     * and WHITE one that is not liked.
     */
    static final PorterDuffColorFilter BLUE = new PorterDuffColorFilter(0xFF2196F3, SRC_IN), WHITE = new PorterDuffColorFilter(-1, SRC_IN);
    /**
     * Holds the last viewer's controller so tests can destroy that activity. Each call to viewer()
     * replaces it.
     */
    ActivityController<finalwallactivity> controller;

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void viewerOpensAtTheNameAndSwipingRetintsTheFavourite() {
        // Id 2 and classic_1.png match the second wallpaper that viewer() builds, so opening at
        // index 1 shows it as liked.
        new LikesDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL("INSERT INTO wallpaperlike VALUES(2,'c','classic_1.png')");
        finalwallactivity a = viewer(1);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(BLUE, a.favouriteButton.getColorFilter());
        // A press at x 300 released at x 20 on the same line is a leftward swipe that moves to the
        // next page, which is not liked.
        a.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 99, 0));
        a.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 99, 0));
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals(WHITE, a.favouriteButton.getColorFilter());
        a.viewPager.setCurrentItem(1);
        assertEquals(BLUE, a.favouriteButton.getColorFilter());
    }

    @Test
    public void favouriteAddsThenRemovesTheRow() {
        finalwallactivity a = viewer(0);
        a.favouriteButton.performClick();
        assertEquals("Add To Favourites.", getTextOfLatestToast());
        assertEquals(BLUE, a.favouriteButton.getColorFilter());
        // The row joins id, category and name, so wallpaper 1 in category "c" reads as
        // 1csports_1.png.
        assertEquals("1csports_1.png", likes(a));
        a.favouriteButton.performClick();
        assertEquals("Remove To Favourites.", getTextOfLatestToast());
        assertEquals(WHITE, a.favouriteButton.getColorFilter());
        assertNull(likes(a));
    }

    @Test
    public void downloadAsksPermissionThenFetchesTheImageOnce() throws Exception {
        finalwallactivity a = viewer(0);
        shadowOf(a).denyPermissions(READ_EXTERNAL_STORAGE);
        a.downloadButton.performClick();
        var asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // While the permission is denied the button asks for it with request code 100 and leaves
        // downloadId at 0, the app's value for no download.
        assertEquals(100, asked.requestCode);
        assertEquals(0, a.downloadId);
        shadowOf(a).grantPermissions(READ_EXTERNAL_STORAGE);
        a.downloadButton.performClick();
        assertEquals("http://localhost:8765/admin/image/sports_1.png", request(a).getUri().toString());
        // The destination is the public Pictures folder that file() names, so a later click can
        // find the file there.
        assertEquals(file(0).getPath(), request(a).getDestination().getPath());
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        download(a);
        assertEquals(View.VISIBLE, a.downloadButton.getVisibility());
        // The file now exists, so a second click only shows a toast and queues nothing.
        a.downloadButton.performClick();
        assertEquals("Already Downloaded.", getTextOfLatestToast());
    }

    @Test
    public void shareCropAndSetAsUseTheFileOrDownloadItFirst() throws Exception {
        finalwallactivity a = viewer(0);
        place(0);
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        // share, crop, set as: on page 0 with the file, then on pages 1-3 without
        for (int i = 0; i < 6; i++) {
            // For i from 0 to 5 this gives pages 0,0,0,1,2,3 and kinds 0,1,2,0,1,2: share, crop
            // and set-as first with the file placed on page 0, then each one on a page whose file
            // is missing.
            int page = Math.max(0, i - 2), kind = i % 3;
            a.viewPager.setCurrentItem(page);
            if (kind == 0) {
                a.onOptionsItemSelected(menu.findItem(R.id.share));
            } else {
                // Crop and set-as are reached through the set button's dialog, by the cropset or
                // otherappset view.
                a.setButton.performClick();
                ShadowAlertDialog.getLatestAlertDialog().findViewById(kind == 1 ? R.id.cropset : R.id.otherappset).performClick();
            }
            if (page > 0) {
                // Without the file nothing starts until the download ends. Moving to page 0 first
                // shows that the waiting action still uses its own page's file, as uri(page) below
                // checks.
                assertNull(shadowOf(a).peekNextStartedActivity());
                a.viewPager.setCurrentItem(0);
                download(a);
            }
            Intent next = shadowOf(a).getNextStartedActivity();
            if (kind == 2) {
                // Set-as is wrapped in a chooser, so the real intent is taken from EXTRA_INTENT.
                next = next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            String[] what = {Intent.ACTION_SEND, setcropWallpaper.class.getName(), Intent.ACTION_ATTACH_DATA};
            assertEquals(what[kind], kind == 1 ? next.getComponent().getClassName() : next.getAction());
            // The file's content uri goes in EXTRA_STREAM for share, in the "uri" extra for crop
            // and as the data for set-as.
            assertEquals(uri(page), kind == 2 ? next.getData() : next.getParcelableExtra(kind == 0 ? Intent.EXTRA_STREAM : "uri"));
        }
    }

    @Test
    public void destroyCancelsARunningDownloadAndKeepsSavedOnes() throws Exception {
        finalwallactivity a = viewer(0);
        a.downloadButton.performClick();
        download(a);
        // Destroying after a finished download, or with no download at all, must leave the saved
        // file in place.
        controller.destroy();
        assertTrue(file(0).exists());
        viewer(0);
        controller.destroy();
        assertTrue(file(0).exists());
        a = viewer(1);
        a.downloadButton.performClick();
        long id = a.downloadId;
        // A request still running when the activity is destroyed must be removed and a cancel
        // toast shown.
        request(a).setStatus(DownloadManager.STATUS_RUNNING);
        controller.destroy();
        assertEquals("Wallpaper Download Canceled", getTextOfLatestToast());
        assertNull(shadowOf(a.downloadManager).getRequest(id));
    }

    @Test
    public void aFailedOrRemovedDownloadEndsItsProgress() {
        finalwallactivity a = viewer(0);
        for (int i = 0; i < 2; i++) {
            a.downloadButton.performClick();
            // Uses the same lock as the query override, so the polling thread never reads the
            // request halfway through a change.
            synchronized (ViewerTest.class) {
                if (i == 0) {
                    request(a).setStatus(DownloadManager.STATUS_FAILED);
                } else {
                    // On the second pass the request is removed rather than failed, and the
                    // progress must end the same way.
                    a.downloadManager.remove(a.downloadId);
                }
            }
            await(() -> a.progressBar.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, a.downloadButton.getVisibility());
        }
        controller.destroy();
    }

    @Test
    public void cropLoadsTheUriAndSetsTheHomeWallpaper() throws Exception {
        crop(0, R.id.tv_set_home);
        assertEquals("wallpaper set..", getTextOfLatestToast());
        // Home alone sets only the system wallpaper, and the lock wallpaper stays unset.
        assertEquals(160, wallpaper(FLAG_SYSTEM).getHeight());
        assertNull(wallpaper(FLAG_LOCK));
    }

    @Test
    public void lockAndBothTargetsAndTheHomeArrow() throws Exception {
        crop(0, R.id.tv_set_lock);
        Bitmap lock = wallpaper(FLAG_LOCK);
        assertNotNull(lock);
        assertNull(wallpaper(FLAG_SYSTEM));
        crop(1, R.id.tv_set_all);
        // Setting both replaces the earlier lock bitmap and uses one bitmap for system and lock.
        assertNotSame(lock, wallpaper(FLAG_LOCK));
        assertSame(wallpaper(FLAG_SYSTEM), wallpaper(FLAG_LOCK));
        // Target 0 skips setting, so the returned screen is used only to check that the home arrow
        // closes it.
        setcropWallpaper c = crop(2, 0);
        c.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(c.isFinishing());
    }

    private finalwallactivity viewer(int start) {
        // Builds the four wallpapers with ids 1 to 4 in category "c", and the viewer opens at the
        // one named by start.
        ArrayList<Wallpaper> all = new ArrayList<>();
        for (String name : NAMES) {
            Wallpaper w = new Wallpaper();
            w.id = all.size() + 1;
            w.category = "c";
            w.imageName = name;
            all.add(w);
        }
        controller = Robolectric.buildActivity(finalwallactivity.class, new Intent().putExtra("all", all).putExtra("name", NAMES[start])).setup();
        finalwallactivity a = controller.get();
        // Granting storage by default lets download tests skip the permission prompt unless they
        // deny it first.
        shadowOf(a).grantPermissions(READ_EXTERNAL_STORAGE);
        // host quirks: the shadow's first id is 0 (the app's "none") and its cursor's getInt gives
        // 0 for the sizes; Android's gives this row
        a.downloadManager.enqueue(new DownloadManager.Request(Uri.parse("http:")));
        // Copies columns 3, 7 and 8 of the shadow cursor's first row into a row with status,
        // total_size and bytes_so_far columns. The returned row is empty when the shadow has no
        // match.
        a.downloadManager = new DownloadManager(a) {
            @Override
            public Cursor query(Query q) {
                synchronized (ViewerTest.class) {
                    Cursor c = super.query(q);
                    var row = new MatrixCursor(new String[]{"status", "total_size", "bytes_so_far"});
                    if (c.moveToFirst()) {
                        row.addRow(new Object[]{c.getInt(3), c.getLong(7), c.getLong(8)});
                    }
                    return row;
                }
            }
        };
        return a;
    }

    /** Does the download manager's part. */
    private static void download(finalwallactivity a) throws Exception {
        ShadowRequest r = request(a);
        File f = new File(r.getDestination().getPath());
        f.getParentFile().mkdirs();
        // Files.copy fails if the destination already exists, so each request's file is written
        // once.
        Files.copy(new URL(r.getUri().toString()).openStream(), f.toPath());
        // Sizes are set before the successful status and under the lock, so a poll that sees
        // success also sees the full size.
        synchronized (ViewerTest.class) {
            r.setTotalSize(f.length());
            r.setBytesSoFar(f.length());
            r.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        await(() -> a.progressBar.getVisibility() == View.GONE);
    }

    private static ShadowRequest request(finalwallactivity a) {
        // Looks up the request by the activity's current downloadId, so it follows the latest
        // download.
        return shadowOf(shadowOf(a.downloadManager).getRequest(a.downloadId));
    }

    private setcropWallpaper crop(int image, int target) throws Exception {
        place(image);
        // The crop screen gets a content uri for the placed file, as the viewer's crop action
        // passes it.
        setcropWallpaper c = Robolectric.buildActivity(setcropWallpaper.class, new Intent().putExtra("uri", uri(image))).setup().get();
        // The image loads asynchronously, so the set button is used only once it is drawn.
        await(() -> c.cropView.getDrawable() != null);
        if (target != 0) {
            c.setButton.performClick();
            ShadowDialog.getLatestDialog().findViewById(target).performClick();
            // A finished crop screen shows the wallpaper was set and the screen closed.
            await(c::isFinishing);
        }
        return c;
    }

    private static File file(int i) {
        return new File(Environment.getExternalStoragePublicDirectory("Pictures/CarWallpaper Expert"), NAMES[i]);
    }

    private static void place(int i) throws Exception {
        // Files.copy without options fails if the file is already there, so each image is placed
        // at most once per test.
        file(i).getParentFile().mkdirs();
        Files.copy(new File("stubs/backend/image/" + NAMES[i]).toPath(), file(i).toPath());
    }

    private static Uri uri(int i) {
        // Content uris come from the app's FileProvider authority, so they compare equal to the
        // ones the viewer puts in its intents.
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "cars.wallpaper.carswallpapers.fileprovider", file(i));
    }

    private static String likes(finalwallactivity a) {
        // group_concat gives NULL when the table is empty, so this returns null once every like is
        // removed.
        return DatabaseUtils.stringForQuery(a.dbHelper.getReadableDatabase(), "SELECT group_concat(id||category||name) FROM wallpaperlike", null);
    }

    private static Bitmap wallpaper(int which) {
        // Reads the bitmap the shadow wallpaper manager holds for the system or lock flag, null if
        // none was set.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }
}
