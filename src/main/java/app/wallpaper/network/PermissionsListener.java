/*
 * Dexter MultiplePermissionsListener for MainActivity: the all-granted check has an empty body, so
 * the outcome of a request changes nothing, and a rationale prompt is answered by continuing the
 * request at once.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.MainActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Listener for permission events
 *
 */
public class PermissionsListener implements MultiplePermissionsListener
{
    public final MainActivity activity;

    public PermissionsListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report)
    {
        if (report.areAllPermissionsGranted()) { }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the pending request without showing any rationale to the user.
        token.continuePermissionRequest();
    }
}
