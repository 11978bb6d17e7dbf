/*
 * Click handler on finalwallactivity that checks READ_EXTERNAL_STORAGE, asks for it when the check
 * is not granted, and opens the cropper and dismisses the dialog only when the check reports
 * PERMISSION_GRANTED.
 */
package app.wallpaper.network;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import b.h.e.a_2;

import cars.wallpaper.carswallpapers.finalwallactivity;

public class CropSetClickListener implements View.OnClickListener
{
    public final finalwallactivity activity;

    public CropSetClickListener(finalwallactivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if(a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestStoragePermission();
        }
        // A second check, not an else: the cropper opens in this click only if the state now reads
        // granted; otherwise the click ends here.
        if(a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.openCropper();
            activity.dialog.dismiss();
        }
    }
}
