/*
 * Builds a two-entry map from the category screen's state when h is called: num is the size of its
 * wallpapers list and category is its categoryName.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.a_2;
import d.a.b.p.b_2;
import d.a.b.v.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the number of loaded wallpapers and the category name as parameters
 *
 */
public class CategoryFirstPageRequest extends h 
{
    public final AllwallpaperofCategory category;

    public CategoryFirstPageRequest(AllwallpaperofCategory category, int method, String url, b_2 listener, a_2 errorListener)
    {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String,String> h()
    {
        HashMap<String, String> map = new HashMap<>();
        map.put("num", "" + category.wallpapers.size());
        // The name is stored as is; HashMap accepts a null categoryName as a null value.
        map.put("category", category.categoryName);
        return map;
    }
}
