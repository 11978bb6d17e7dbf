/*
 * Parses a JSON array string into Wallpaper objects for the category screen, appends each to both
 * wallpapers and allWallpapers, and then puts a new FeedAdapter over those lists on recyclerView.
 * Each element needs an integer id and string category and name fields.
 */
package app.wallpaper.network;

import android.view.View;

import app.adapter.FeedAdapter;
import app.model.Wallpaper;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener that fills the category's wallpaper lists from the HTTP endpoint
 * and sets the adapter of the list view
 *
 */
public class CategoryFirstPageResponseListener implements b_2
{
	public final AllwallpaperofCategory category;

	public CategoryFirstPageResponseListener(AllwallpaperofCategory category)
    {
		this.category = category;
    }

	@Override
	public void a(Object o)
	{
		// The cast sits outside the try, so a non-String response throws ClassCastException
		// instead of reaching the catch.
		String response = (String) o;
		try
		{
			category.progressView.setVisibility(View.GONE);
			JSONArray jsonArray = new JSONArray(response);
			for(int i = 0; i < jsonArray.length(); i++)
			{
				Wallpaper wallpaper = new Wallpaper();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				wallpaper.id = jsonObject.getInt("id");
				wallpaper.category = jsonObject.getString("category");
				wallpaper.imageName = jsonObject.getString("name");
				category.wallpapers.add(wallpaper);
                category.allWallpapers.add(wallpaper);
			}
            // Built only after the loop, so a JSONException on any element keeps the items parsed
            // before it in both lists but sets no adapter.
            category.adapter = new FeedAdapter(category, category.wallpapers, category.allWallpapers);
			category.recyclerView.setAdapter(category.adapter);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
}
