package app.wallpaper.network;

import android.view.View;

import app.model.Wallpaper;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request handler for getting wallpaper data from the HTTP endpoint
 * and posting the wallpaper data to the adapter of the list view when establishing a connection is successful
 *
 */
public class MainWallpaperResponseListener implements b_2
{
	/**
	 * Appends a page to the adapter, which the first-page listener must already have set.
	 */
	public final MainActivity activity;

	public MainWallpaperResponseListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(Object o)
	{
		String response = (String) o;
		try
		{
            activity.wallpaperProgressView.setVisibility(View.GONE);
            JSONArray jsonArray = new JSONArray(response);
            for(int i = 0; i < jsonArray.length(); i++)
            {
                Wallpaper wallpaper = new Wallpaper();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                wallpaper.id = jsonObject.getInt("id");
                wallpaper.category = jsonObject.getString("category");
                wallpaper.imageName = jsonObject.getString("name");
                activity.newWallpapers.add(wallpaper);
            }
            // Items are gathered in newWallpapers and handed over in one addItems call.
            activity.wallpaperAdapter.addItems(activity.newWallpapers);
            // Cleared after the hand-off; the catch below clears the items parsed before a
            // JSONException, which the next request asks for again.
            activity.newWallpapers.clear();
		}
		catch(JSONException e)
		{
			activity.newWallpapers.clear();
			e.printStackTrace();
		}
	}
}
