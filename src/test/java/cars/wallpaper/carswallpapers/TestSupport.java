package cars.wallpaper.carswallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Starts the stub backend, and waits on the app's worker threads. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stub backend once per JVM: it is loaded outside Robolectric's sandboxes. */
    public static void startBackend() throws Exception {
        ClassLoader.getSystemClassLoader().loadClass("backend.StubBackend").getMethod("start").invoke(null);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
