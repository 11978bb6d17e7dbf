/* Stand-in for Dexter: checks the permissions and asks the system for those that are missing,
 * showing the rationale first where the system says one is due. */
package com.karumi.dexter;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the activity itself for missing permissions, with request code 42; onPermissionsChecked is
 * called only when none is missing, while Dexter also calls it after the system's answer.
 */
public final class Dexter {
    public static final int REQUEST_CODE = 42;
    public final Activity activity;
    public String[] permissions;
    public MultiplePermissionsListener listener;

    private Dexter(Activity activity) {
        this.activity = activity;
    }

    public static Dexter withActivity(Activity activity) {
        return new Dexter(activity);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    /** The listener is called on the thread that calls check(), as it always is here. */
    public Dexter onSameThread() {
        return this;
    }

    public void check() {
        List<PermissionRequest> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(new PermissionRequest(permission));
                rationale |= activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionsChecked(new MultiplePermissionsReport(true));
            return;
        }
        PermissionToken token = () -> {
            String[] names = new String[missing.size()];
            for (int index = 0; index < names.length; index++) {
                names[index] = missing.get(index).getName();
            }
            activity.requestPermissions(names, REQUEST_CODE);
        };
        if (rationale) {
            listener.onPermissionRationaleShouldBeShown(missing, token);
        } else {
            token.continuePermissionRequest();
        }
    }
}
