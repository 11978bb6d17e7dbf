/*
 * Builds a one-entry map whose category key holds the category screen's categoryName, read when h
 * is called; unlike the paging requests it carries no num count.
 */
package app.wallpaper.network;

import cars.wallpaper.carswallpapers.AllwallpaperofCategory;

import d.a.b.p.a_2;
import d.a.b.p.b_2;
import d.a.b.v.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the category name as parameter
 *
 */
public class CategorySizeRequest extends h {
    public final AllwallpaperofCategory category;

    public CategorySizeRequest(AllwallpaperofCategory category, int method, String url, b_2 listener, a_2 errorListener)
    {
        super(method, url, listener, errorListener);
        this.category = category;
    }

    @Override
    public Map<String, String> h()
    {
        HashMap<String, String> map = new HashMap<>();
        // A null categoryName is stored as a null value.
        map.put("category", category.categoryName);
        return map;
    }
}
