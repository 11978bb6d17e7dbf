/*
 * Lists the wallpapers saved in the local likes database in a three-column grid, with ad
 * containers filled through AdHelper as on the other screens. onCreate sets up the toolbar, ads
 * and grid, then calls loadFavourites, which rebuilds the list from a fresh cursor and either
 * attaches a new adapter or shows the empty text. The same reload runs whenever a result for
 * request code 99 comes back, so the list is re-read from the database at that point.
 */
package cars.wallpaper.carswallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.j;

import app.adapter.WallpaperAdapter;
import app.db.LikesDatabase;
import app.model.AdHelper;
import app.model.Wallpaper;

import java.util.ArrayList;

public class favouriteactivity extends j {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ArrayList<Wallpaper> favourites;
    public WallpaperAdapter favouriteAdapter;
    public LikesDatabase favouriteDb;
    public TextView emptyText;
    public AdHelper adManager;
    public LinearLayout loadingAdsContainer,bannerContainer;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favouriteactivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
        toolbar=findViewById(R.id.tool);
        a(toolbar);
        i().c(true);
        i().d(true);
        // Preferences are opened before the ad calls, which read keys "i2", "b2" and "ac"; missing
        // strings pass "" and a missing "ac" passes 3.
        preferences=this.getSharedPreferences("mysession",MODE_PRIVATE);
        adManager=new AdHelper(this);
        loadingAdsContainer=findViewById(R.id.loadingads);
        adManager.showInterstitial(getResources().getString(R.string.APP_ID),preferences.getString("i2",""),getResources().getString(R.string.TESTING_ID1),"w2",loadingAdsContainer,preferences.getInt("ac",3));
        bannerContainer=findViewById(R.id.banner_container);
        adManager.loadBanner(bannerContainer,getResources().getString(R.string.APP_ID),preferences.getString("b2",""),getResources().getString(R.string.TESTING_ID1));
        emptyText=findViewById(R.id.emptytext);
        recyclerView=findViewById(R.id.favdprecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setHasFixedSize(true);
        favouriteDb=new LikesDatabase(this);
        favourites=new ArrayList<>();
        loadFavourites();
    }

    public void loadFavourites(){
        // Clearing first keeps repeated reloads from appending duplicates to the previous
        // contents.
        favourites.clear();
        Cursor cursor=favouriteDb.getAllLikes();
        while (cursor.moveToNext()){
            Wallpaper wallpaper=new Wallpaper();
            // Columns are read by position, so getAllLikes must return id, category and image name
            // as its first three columns in that order.
            wallpaper.id=cursor.getInt(0);
            wallpaper.category=cursor.getString(1);
            wallpaper.imageName=cursor.getString(2);
            favourites.add(wallpaper);
        }
        // Closed once all rows are copied into Wallpaper objects, which no longer depend on the
        // cursor.
        cursor.close();
        // On an empty result the empty text is shown and the grid emptied. Otherwise a new adapter
        // is built over the freshly read list.
        if (favourites.isEmpty()){
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }else {
            emptyText.setVisibility(View.GONE);
            // A new adapter is built on every reload instead of notifying the old one, so it
            // always wraps the list just read.
            favouriteAdapter=new WallpaperAdapter(this,favourites);
            recyclerView.setAdapter(favouriteAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            f.a();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 triggers a reload; other codes just reach super.
        if (requestCode==99){
            loadFavourites();
        }
    }
}
