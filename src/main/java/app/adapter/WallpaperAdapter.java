/*
 * Shows a list of Wallpaper objects as item_wallpaper cells. Each cell loads its image with
 * Picasso from MAIN_URL followed by "admin/image/" and the image name. The static Holder is also
 * created and bound by FeedAdapter, which passes -1 as its request code. A tap starts
 * finalwallactivity with the whole list in "all" and the tapped name in "name", using the request
 * code given to bind.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Wallpaper;
import cars.wallpaper.carswallpapers.R;
import cars.wallpaper.carswallpapers.finalwallactivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The favourites grid; a tap opens the viewer for result 99, so the list reloads on return.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {
    public final Activity activity;
    /**
     * Positions index this list directly, so it must not change without notifying the adapter.
     */
    public final ArrayList<Wallpaper> wallpapers;

    public WallpaperAdapter(Activity activity, ArrayList<Wallpaper> wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The full list goes along with the tapped item, so the viewer receives every wallpaper
        // and not only this one.
        holder.bind(activity, wallpapers, wallpapers.get(position), 99);
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    /**
     * One grid cell: the wallpaper's image; a tap opens the viewer on it with the whole list.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.wallpaperimage);
        }

        /**
         * requestCode is passed unchanged to startActivityForResult, and by Android's rules only a
         * code of 0 or more comes back in onActivityResult. The list travels as a Serializable
         * extra, so its items must be serializable; Wallpaper is.
         */
        public void bind(Activity activity, ArrayList<?> all, Wallpaper wallpaper, int requestCode) {
            // No separator is added between the parts, so for the name sports_2.png the URL is
            // MAIN_URL immediately followed by admin/image/sports_2.png.
            Picasso.with(activity).load(activity.getString(R.string.MAIN_URL) + "admin/image/" + wallpaper.imageName).into(image);
            // The listener is replaced on each bind, so a recycled cell opens its current
            // wallpaper.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(activity, finalwallactivity.class);
                intent.putExtra("all", all);
                intent.putExtra("name", wallpaper.imageName);
                activity.startActivityForResult(intent, requestCode);
            });
        }
    }
}
