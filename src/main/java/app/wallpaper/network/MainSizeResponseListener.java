package app.wallpaper.network;

import android.util.Log;
import android.view.View;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request handler for getting wallpaper count from the HTTP endpoint
 * and storing the wallpaper count in the activity
 *
 */
public class MainSizeResponseListener implements b_2
{
	public final MainActivity activity;

	public MainSizeResponseListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(Object o)
	{
		String response = (String) o;
		try {
			// Hidden before parsing, so the spinner clears even when the response is malformed.
			activity.wallpaperProgressView.setVisibility(View.GONE);
			JSONArray jsonArray = new JSONArray(response);
			JSONObject obj = jsonArray.getJSONObject(0);
			// Only the first object is read; a non-numeric "size" throws NumberFormatException,
			// which the catch below does not handle.
			activity.wallpaperCount = Integer.parseInt(obj.getString("size"));
			Log.d("size", activity.wallpaperCount + "");
		} catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
}
