package app.wallpaper.network;

import android.view.View;

import app.model.Wallpaper;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener that reads the next page of the category's wallpapers from the HTTP endpoint
 * and adds it to the adapter
 *
 */
public class CategoryNextPageResponseListener implements b_2
{
	/**
	 * Appends a page to the adapter, so category.adapter must already be set by the first-page
	 * listener.
	 */
	public final AllwallpaperofCategory category;

	public CategoryNextPageResponseListener(AllwallpaperofCategory category)
    {
		this.category = category;
    }

	@Override
	public void a(Object o)
	{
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
                // Items are gathered in newWallpapers and handed over in one addItems call.
                category.newWallpapers.add(wallpaper);
            }
            category.adapter.addItems(category.newWallpapers);
            // Cleared after the hand-off, so the next page starts empty; the catch below clears
            // the items parsed before a JSONException, which the next request asks for again.
            category.newWallpapers.clear();
		}
		catch(JSONException e)
		{
			category.newWallpapers.clear();
			e.printStackTrace();
		}
	}
}
