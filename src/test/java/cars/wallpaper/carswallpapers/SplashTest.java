/*
 * Checks the splash screen's two paths under Robolectric. Online, it fetches the app's settings
 * from the stub backend, stores them in the "mysession" preferences and then opens MainActivity.
 * Offline, it shows an "Internet Connection" dialog whose positive button runs the check again.
 * setConnected fakes both mobile and Wi-Fi network info through the connectivity manager's shadow,
 * and a test can then drop the mobile entry to show that Wi-Fi alone decides.
 */
package cars.wallpaper.carswallpapers;

import static cars.wallpaper.carswallpapers.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Test
    public void onlineStoresTheSettingsAndOpensHome() {
        splash_activity splash = Robolectric.setupActivity(splash_activity.class);
        SharedPreferences session = splash.getSharedPreferences("mysession", Context.MODE_PRIVATE);
        // Fetching and starting the next screen happen asynchronously, so this waits for both the
        // last stored value and the started activity.
        await(() -> session.contains("adperwallpaper") && shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(3, session.getInt("ac", 0));
        assertEquals("http://localhost:8765/privacy.html", session.getString("policy", null));
        assertEquals("1.5.0.MaWGa", session.getString("nv", null));
        assertEquals(2, session.getInt("apdownload", 0));
        assertEquals("banner-unit-3", session.getString("b3", null));
        assertEquals("interstitial-unit-2", session.getString("i2", null));
        assertEquals("native-unit-1", session.getString("n1", null));
        assertEquals(9, session.getInt("adperwallpaper", 0));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheDialogAndTryAgainChecksAgain() {
        setConnected(false);
        splash_activity splash = Robolectric.setupActivity(splash_activity.class);
        // With no network the dialog appears during setup, before any fetch.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection", shadowOf(dialog).getTitle().toString());
        assertEquals("Please check your internet connection", shadowOf(dialog).getMessage().toString());

        // still offline: the check runs again and shows the dialog anew
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection", shadowOf(again).getTitle().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Once the network is back, the same button goes on to the backend and then to
        // MainActivity.
        setConnected(true);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAMobileRadioWifiAloneDecides() {
        setConnected(false);
        // Type 0 is the mobile network, and clearing its info leaves Wi-Fi as the only one
        // reported.
        shadowOf(manager()).setNetworkInfo(0, null);
        splash_activity splash = Robolectric.setupActivity(splash_activity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection", shadowOf(dialog).getTitle().toString());

        setConnected(true);
        // setConnected sets both types again, so the mobile entry is cleared once more before
        // retrying.
        shadowOf(manager()).setNetworkInfo(0, null);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
    }

    private static ConnectivityManager manager() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void setConnected(boolean connected) {
        ConnectivityManager manager = manager();
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Sets types 0 and 1, mobile and Wi-Fi, to the same state, each marked available and with
        // subtype 0.
        for (int type = 0; type <= 1; type++) {
            shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, state));
        }
    }
}
