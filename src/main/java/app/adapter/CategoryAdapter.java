/*
 * Shows each CategoryItem's name in an item_category row and, on a tap, starts
 * AllwallpaperofCategory from the given MainActivity with that name in the "category" extra. The
 * adapter keeps the list it was given and reads it on every count and bind, so later changes to
 * that list appear only after the adapter is notified.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;
import cars.wallpaper.carswallpapers.AllwallpaperofCategory;
import cars.wallpaper.carswallpapers.MainActivity;
import cars.wallpaper.carswallpapers.R;

import java.util.ArrayList;

/**
 * The drawer's category rows; a tap opens that category's screen.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final MainActivity activity;
    public final ArrayList<CategoryItem> categories;

    public CategoryAdapter(MainActivity activity, ArrayList<CategoryItem> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The name is read once per bind and captured by the listener below. A recycled holder
        // gets a new listener on each bind, which replaces the old one, so a tap always sends the
        // name of the row as it was last bound.
        String category = categories.get(position).category;
        holder.name.setText(category);
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(activity, AllwallpaperofCategory.class);
            intent.putExtra("category", category);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View view) {
            super(view);
            // The row layout must contain categoryname, or setText fails when a row is bound.
            name = view.findViewById(R.id.categoryname);
        }
    }
}
