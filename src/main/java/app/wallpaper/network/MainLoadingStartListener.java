/*
 * On its a callback it shows categoryProgressView again, the view MainNamesResponseListener hides
 * on success, so a failed category fetch leaves the indicator visible.
 */
package app.wallpaper.network;

import android.view.View;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.a_2;
import d.a.b.t;

/**
 * Error listener for the category list
 *
 */
public class MainLoadingStartListener implements a_2
{
    public final MainActivity activity;

    public MainLoadingStartListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
	public void a(t error) {
        activity.categoryProgressView.setVisibility(View.VISIBLE);
	}
}
