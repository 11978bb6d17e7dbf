package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Wallpaper;
import app.wallpaper.network.NativeAdViewHolder;
import cars.wallpaper.carswallpapers.R;

import java.util.ArrayList;

/**
 * The wallpaper grid of the home and category screens. It shows the items of shown, where any
 * item that is not a Wallpaper is a native ad row; wallpapers holds the wallpapers alone, the list
 * that the viewer pages through.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_WALLPAPER = 0;
    public static final int TYPE_AD = 1;
    public final Activity activity;
    public final ArrayList<Object> shown;
    public final ArrayList<Object> wallpapers;

    public FeedAdapter(Activity activity, ArrayList<Object> shown, ArrayList<Object> wallpapers) {
        this.activity = activity;
        this.shown = shown;
        this.wallpapers = wallpapers;
    }

    /**
     * Appends a page to both lists.
     */
    public void addItems(ArrayList<Object> items) {
        for (Object item : items) {
            shown.add(item);
            if (item instanceof Wallpaper) {
                wallpapers.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return shown.get(position) instanceof Wallpaper ? TYPE_WALLPAPER : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_AD) {
            return new NativeAdViewHolder(inflater.inflate(R.layout.ad_app_install, parent, false));
        }
        return new WallpaperAdapter.Holder(inflater.inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WallpaperAdapter.Holder) {
            ((WallpaperAdapter.Holder) holder).bind(activity, wallpapers, (Wallpaper) shown.get(position), -1);
        }
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
