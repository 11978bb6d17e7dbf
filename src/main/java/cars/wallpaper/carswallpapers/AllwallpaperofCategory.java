/*
 * Shows the wallpapers of one category, named by the "category" extra of the launching intent, in
 * a three-column grid with ad containers filled through AdHelper. onCreate wires the views, ads
 * and scroll listener, then queues two independent network requests: one for the category's total
 * and one for the first page. The activity itself is handed to every request, listener and load
 * task, and its public fields (lists, counts, progress views, flags) are the state they share.
 * Further pages are requested when a drag reaches the bottom of the grid while wallpapers holds
 * fewer items than wallpaperCount.
 */
package cars.wallpaper.carswallpapers;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.j;

import app.wallpaper.network.CategoryFirstPageResponseListener;
import app.wallpaper.network.CategoryErrorListener;
import app.wallpaper.network.CategorySizeRequest;
import app.wallpaper.network.CategoryFirstPageRequest;
import app.wallpaper.network.LoadCategoryWallpapersTask;
import app.wallpaper.network.ShowProgressListener;
import app.wallpaper.network.SizeResponseListener;
import app.adapter.FeedAdapter;
import app.model.AdHelper;
import app.model.Wallpaper;

import d.a.b.f;
import d.a.b.n;
import d.a.b.o;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import support.volley.request.util.VolleySingleton;

import java.util.ArrayList;

public class AllwallpaperofCategory extends j {
    public String categoryName;
    public RecyclerView recyclerView;
    public ProgressBar progressView;
    public SmoothProgressBar loadMoreProgress;
    public SharedPreferences preferences;
    /**
     * The list the span lookup and the paging rule both read; its size is compared with
     * wallpaperCount to decide whether another page exists.
     */
    public ArrayList<Object> wallpapers;
    public ArrayList<Object> allWallpapers;
    public ArrayList<Object> newWallpapers;
    public int wallpaperCount;
    public FeedAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    /**
     * Despite its name, this flag is set by the start of a drag and cleared when the bottom check
     * fires, so each drag gesture yields at most one page request or toast rather than one per
     * scroll callback.
     */
    public Boolean isLoading=false;
    public LinearLayout loadingAdsContainer;
    public LinearLayout bannerContainer;
    public AdHelper adManager;
    /**
     * True only between onResume and onPause; it starts false, so it stays false until the first
     * resume.
     */
    public Boolean isInForeground=false;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allwallpaperof_category);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
        toolbar=findViewById(R.id.tool);
        a(toolbar);
        i().d(true);
        i().c(true);
        // Preferences must be opened before the ad calls, which read keys "i1", "b3" and "ac" from
        // them; a missing string key passes "" and a missing "ac" passes 3.
        preferences=this.getSharedPreferences("mysession",MODE_PRIVATE);
        adManager=new AdHelper(this);
        loadingAdsContainer=findViewById(R.id.loadingads);
        adManager.showInterstitial(getResources().getString(R.string.APP_ID),preferences.getString("i1",""),getResources().getString(R.string.TESTING_ID1),"w1",loadingAdsContainer,preferences.getInt("ac",3));
        bannerContainer=findViewById(R.id.banner_container);
        adManager.loadBanner(bannerContainer,getResources().getString(R.string.APP_ID),preferences.getString("b3",""),getResources().getString(R.string.TESTING_ID1));
        adManager.fetchSettings();
        progressView=findViewById(R.id.mainprogress);
        loadMoreProgress=findViewById(R.id.newloadprogress);
        Bundle bundle=getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a "category" string or it fails here.
        categoryName=bundle.getString("category");
        // The lists are created before the span lookup and the scroll listener are attached, since
        // both read wallpapers.
        wallpapers=new ArrayList<>();
        allWallpapers=new ArrayList<>();
        newWallpapers=new ArrayList<>();
        recyclerView=findViewById(R.id.mainrecycler);
        gridLayoutManager=new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // wallpapers take one column, any other item spans the whole row
        gridLayoutManager.N = new GridLayoutManager.c_2() {
            @Override
            public int a(int position) {
                if (wallpapers.get(position) instanceof Wallpaper){
                    return 1;
                }
                return 3;
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.t() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    isLoading=true;
                }
            }

            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                // Positions are refreshed on every scroll callback, even when no drag is pending
                // and no check follows.
                firstVisibleItem=gridLayoutManager.d();
                totalItemCount=gridLayoutManager.f();
                visibleItemCount=gridLayoutManager.t();
                if (isLoading){
                    // Equality means the last item is in view: for example, first visible 27 plus
                    // 9 visible equals a total of 36.
                    if (firstVisibleItem+visibleItemCount==totalItemCount){
                        isLoading=false;
                        int size=wallpapers.size();
                        // A page is requested while wallpapers remain, even fewer than a batch.
                        // For example, with 72 items and total 80 the last 8 load; with 80, the
                        // toast shows. wallpaperCount starts at 0, so the toast shows until a
                        // total is stored.
                        if (size<wallpaperCount){
                            loadMoreProgress.setVisibility(View.VISIBLE);
                            Handler handler=new Handler();
                            // The progress bar is shown first so it stays visible for the 2500 ms
                            // before the load task runs.
                            handler.postDelayed(new LoadCategoryWallpapersTask(AllwallpaperofCategory.this),2500);
                        }else {
                            Toast.makeText(AllwallpaperofCategory.this,"No More Wallpapers",Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }
        });
        // Neither request waits for the other, so the first page may arrive before or after the
        // total.
        fetchCategorySize();
        fetchCatWallpapers();
    }

    private void fetchCategorySize(){
        o requestQueue= VolleySingleton.getRequestQueue(AllwallpaperofCategory.this);
        // The script name is appended directly, so MAIN_URL must already end where a path segment
        // can follow.
        String url=getResources().getString(R.string.MAIN_URL)+"totalsizecatwise.php";
        n request=new CategorySizeRequest(AllwallpaperofCategory.this,1,url,
                new SizeResponseListener(AllwallpaperofCategory.this),new ShowProgressListener(AllwallpaperofCategory.this));
        request.n_2 = new f(5000,1, 1.0F);
        requestQueue.a(request);
    }

    private void fetchCatWallpapers(){
        o requestQueue=VolleySingleton.getRequestQueue(AllwallpaperofCategory.this);
        n request=new CategoryFirstPageRequest(AllwallpaperofCategory.this,1,getResources().getString(R.string.MAIN_URL)+"wallpapercatwise.php",
                new CategoryFirstPageResponseListener(AllwallpaperofCategory.this),new CategoryErrorListener(AllwallpaperofCategory.this));
        request.n_2 = new f(5000,1,1.0F);
        requestQueue.a(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home)
            f.a();
        // Every item, home included, is also passed to super, and its result is what this returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        isInForeground=false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isInForeground=true;
    }
}
