/*
 * Runs the app from its launcher in Robolectric as a plain program and prints what the home screen
 * shows. main starts the stub backend itself, runs this class's one test through
 * RobolectricTestRunner with a listener that collects failures, prints their traces and exits with
 * status 1 if any failed, otherwise 0. The test follows the splash screen's started intent into
 * MainActivity, waits for its adapters and data and then for every grid image to be drawn, and
 * prints the title, categories and wallpapers.
 */
package cars.wallpaper.carswallpapers;

import static cars.wallpaper.carswallpapers.TestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Wallpaper;

import org.junit.Test;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the launcher in Robolectric against the stub backend, follows it to the home
 * screen and prints what that shows. Run with: mvn -q test-compile exec:java
 */
public class Launch {
    public static void main(String[] args) throws Exception {
        // main runs in a plain JVM outside the Robolectric sandbox, so the backend is started
        // directly here instead of through TestSupport.
        backend.StubBackend.start();
        RunNotifier notifier = new RunNotifier();
        List<Failure> failures = new ArrayList<>();
        notifier.addListener(new RunListener() {
            @Override
            public void testFailure(Failure failure) {
                failures.add(failure);
            }
        });
        // The runner is given this class, so it runs the launch test below and reports to the
        // listener above.
        new RobolectricTestRunner(Launch.class).run(notifier);
        failures.forEach(failure -> System.out.println("FAILED: " + failure.getTrace()));
        System.exit(failures.isEmpty() ? 0 : 1);
    }

    @Test
    public void launch() {
        splash_activity splash = Robolectric.setupActivity(splash_activity.class);
        // A one-element array lets the lambda below store the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        System.out.println("Splash opened " + next[0].getComponent().getShortClassName());
        // Home is built from the splash screen's own intent, so it sees whatever extras the splash
        // screen passed.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        await(() -> home.categoryAdapter != null && home.wallpaperAdapter != null && home.wallpaperCount > 0);

        // Picasso hands its decoded images over after a delay on Robolectric's clock
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return imagesShown(home) == home.wallpapers.size();
        });
        List<String> categories = new ArrayList<>();
        for (int i = 0; i < home.categoryRecycler.items.size(); i++) {
            categories.add(((TextView) home.categoryRecycler.items.get(i).findViewById(R.id.categoryname)).getText().toString());
        }
        List<String> grid = new ArrayList<>();
        for (Object item : home.wallpapers) {
            grid.add(((Wallpaper) item).imageName);
        }
        System.out.println("Home screen: " + home.toolbar.getTitle());
        System.out.println("Categories in the drawer: " + String.join(", ", categories));
        // The grid can hold fewer wallpapers than wallpaperCount, so both numbers are printed.
        System.out.println("Wallpapers in the grid (" + grid.size() + " of " + home.wallpaperCount + "): " + String.join(", ", grid));
        System.out.println("Images showing in the grid: " + imagesShown(home));
    }

    /**
     * Counts grid items whose ImageView has a drawable; each item in the main recycler is cast to
     * ImageView.
     */
    private static int imagesShown(MainActivity home) {
        int shown = 0;
        for (View item : home.mainRecycler.items) {
            shown += ((ImageView) item).getDrawable() != null ? 1 : 0;
        }
        return shown;
    }
}
