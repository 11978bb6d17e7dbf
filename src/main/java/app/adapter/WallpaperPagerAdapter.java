/*
 * Produces one item_pager page per Wallpaper in the list, loading its image with Picasso from
 * MAIN_URL followed by "admin/image/" and the image name.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.model.Wallpaper;
import cars.wallpaper.carswallpapers.R;
import cars.wallpaper.carswallpapers.finalwallactivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The viewer's pages, one wallpaper image each.
 */
public class WallpaperPagerAdapter extends b.w.a.a_2 {
    public final finalwallactivity activity;
    public final ArrayList<Wallpaper> wallpapers;

    public WallpaperPagerAdapter(finalwallactivity activity, ArrayList<Wallpaper> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public int a() {
        // The count is the size of the list.
        return wallpapers.size();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // The page is inflated with attachToRoot false, so the addView below is the only step that
        // puts it in the container.
        View page = LayoutInflater.from(activity).inflate(R.layout.item_pager, container, false);
        ImageView image = page.findViewById(R.id.pagerimage);
        Picasso.with(activity).load(activity.getString(R.string.MAIN_URL) + "admin/image/" + wallpapers.get(position).imageName).into(image);
        container.addView(page);
        // The view that was added is also the object returned for this position.
        return page;
    }
}
