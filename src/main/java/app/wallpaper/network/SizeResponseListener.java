package app.wallpaper.network;

import android.util.Log;
import android.view.View;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response listener that reads the wallpaper count of the category from the HTTP endpoint's
 * JSON response and stores it in the activity
 *
 */
public class SizeResponseListener implements b_2
{
	public final AllwallpaperofCategory category;

	public SizeResponseListener(AllwallpaperofCategory category)
    {
		this.category = category;
    }

	@Override
	public void a(Object o)
	{
		// The response is expected to be a JSON array whose first object has a string field
		// "size".
		String response = (String) o;
		try
		{
			// The progress view is hidden before parsing, so it stays hidden even when the JSON is
			// malformed.
			category.progressView.setVisibility(View.GONE);
			JSONArray jsonArray = new JSONArray(response);
			JSONObject obj = jsonArray.getJSONObject(0);
			// A non-numeric "size" throws NumberFormatException, which the catch below does not
			// handle.
			category.wallpaperCount = Integer.parseInt(obj.getString("size"));
			Log.d("size", category.wallpaperCount + "");
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
}
