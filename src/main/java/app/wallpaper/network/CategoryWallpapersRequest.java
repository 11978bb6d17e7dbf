/*
 * Builds the map for the category paging request that LoadCategoryWallpapersTask queues: num is
 * the size of category.wallpapers and category is categoryName, both read when h is called.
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
public class CategoryWallpapersRequest extends h {
    public final AllwallpaperofCategory category;

    public CategoryWallpapersRequest(AllwallpaperofCategory category, int method, String url, b_2 listener, a_2 errorListener)
    {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String, String> h()
    {
        HashMap<String, String> map = new HashMap<>();
        // Example: 30 wallpapers in the list give num "30".
        map.put("num", "" + category.wallpapers.size());
        map.put("category", category.categoryName);
        return map;
    }
}
