/*
 * Parses a JSON array string into Wallpaper objects for MainActivity, appends each to both
 * wallpapers and allWallpapers, then attaches a new FeedAdapter over those lists to mainRecycler.
 * A missing or mistyped id, category or name field ends parsing with a JSONException that is only
 * printed.
 */
package app.wallpaper.network;

import android.view.View;

import app.adapter.FeedAdapter;
import app.model.Wallpaper;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener that fills the wallpaper lists from the HTTP endpoint
 * and sets the adapter of the list view
 *
 */
public class MainFirstPageResponseListener implements b_2
{
	public final MainActivity activity;

	public MainFirstPageResponseListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(Object o)
	{
		String response = (String) o;
		try
		{
			// Hidden before parsing, so the indicator is gone even when the JSON turns out to be
			// invalid.
			activity.wallpaperProgressView.setVisibility(View.GONE);
			JSONArray jsonArray = new JSONArray(response);
			for(int i = 0; i < jsonArray.length(); i++)
			{
				Wallpaper wallpaper = new Wallpaper();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				wallpaper.id = jsonObject.getInt("id");
				wallpaper.category = jsonObject.getString("category");
				wallpaper.imageName = jsonObject.getString("name");
				activity.wallpapers.add(wallpaper);
				activity.allWallpapers.add(wallpaper);
			}
			activity.wallpaperAdapter = new FeedAdapter(activity, activity.wallpapers, activity.allWallpapers);
			activity.mainRecycler.setAdapter(activity.wallpaperAdapter);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
}
