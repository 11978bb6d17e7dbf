/*
 * Click handler on finalwallactivity that checks READ_EXTERNAL_STORAGE, asks for it when the check
 * is not granted, and calls setAs and dismisses the dialog only when the check reports
 * PERMISSION_GRANTED.
 */
package app.wallpaper.network;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import b.h.e.a_2;

import cars.wallpaper.carswallpapers.finalwallactivity;

public class SetAsClickListener implements View.OnClickListener
{
    public final finalwallactivity activity;

    public SetAsClickListener(finalwallactivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if(a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestStoragePermission();
        }
        // A second check, not an else, so setAs runs in this click only if the state now reads
        // granted.
        if(a_2.a(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            activity.setAs();
            activity.dialog.dismiss();
        }
    }
}
