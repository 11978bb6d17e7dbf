/*
 * Parses a JSON array string into CategoryItem objects, appends each to MainActivity's categories,
 * then installs a new CategoryAdapter on categoryRecycler. Only the name field is kept; a
 * JSONException is printed and leaves the items parsed before it in the list with no adapter set.
 */
package app.wallpaper.network;

import android.view.View;

import app.adapter.CategoryAdapter;
import app.model.CategoryItem;

import cars.wallpaper.carswallpapers.MainActivity;

import d.a.b.p.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request handler for getting category list from the HTTP endpoint
 * and posting the list to the caller when establishing a connection is successful
 *
 */
public class MainNamesResponseListener implements b_2 
{
	public final MainActivity activity;

	public MainNamesResponseListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(Object o)
	{
		String response = (String) o;
		try
		{
			activity.categoryProgressView.setVisibility(View.GONE);
			JSONArray jsonArray = new JSONArray(response);
			for(int i = 0; i < jsonArray.length(); i++)
			{
				CategoryItem item = new CategoryItem();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// The id is read and discarded, so an element without an integer id still fails
				// parsing.
				jsonObject.getInt("id");
				item.category = jsonObject.getString("name");
				activity.categories.add(item);
			}
			activity.categoryAdapter = new CategoryAdapter(activity, activity.categories);
			activity.categoryRecycler.setAdapter(activity.categoryAdapter);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
	}
}
