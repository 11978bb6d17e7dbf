/*
 * Main screen: a navigation drawer, a single-column category list and a three-column wallpaper
 * grid that pages in more items as the user drags to its bottom. onCreate sets up the drawer
 * toggle, asks for storage and camera permissions when writing storage isn't granted, builds both
 * recyclers, may show an update dialog, and then queues three independent requests for the total
 * size, the categories and the first page. The activity and its public fields are handed to every
 * request, listener and load task, which is how they share the lists, counts and progress views.
 * The options menu opens the favourites and settings screens.
 */
package cars.wallpaper.carswallpapers;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.c_2;
import b.b.k.i;
import b.b.k.j;
import b.b.m.a.d_2;

import app.wallpaper.network.MainNamesResponseListener;
import app.wallpaper.network.MainLoadingStartListener;
import app.wallpaper.network.MainCountLoadingListener;
import app.wallpaper.network.MainSizeRequest;
import app.wallpaper.network.PermissionsListener;
import app.wallpaper.network.LoadAllWallpapersTask;
import app.wallpaper.network.MainFirstPageResponseListener;
import app.wallpaper.network.MainNoopErrorListener;
import app.wallpaper.network.MainFirstPageRequest;
import app.wallpaper.network.MainEmptyRequest;
import app.wallpaper.network.MainSizeResponseListener;
import app.adapter.CategoryAdapter;
import app.adapter.FeedAdapter;
import app.model.CategoryItem;
import app.model.Wallpaper;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;

import d.a.b.f;
import d.a.b.n;
import d.a.b.o;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import support.volley.request.util.VolleySingleton;

import java.util.ArrayList;

public class MainActivity extends j {
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public c_2 drawerToggle;
    public SharedPreferences preferences;
    public ProgressBar wallpaperProgressView,categoryProgressView;
    public SmoothProgressBar loadMoreProgress;
    public RecyclerView categoryRecycler;
    public RecyclerView mainRecycler;
    /**
     * Created empty in onCreate and handed, through this activity, to the category request and its
     * listeners.
     */
    public ArrayList<CategoryItem> categories;
    public FeedAdapter wallpaperAdapter;
    public CategoryAdapter categoryAdapter;
    /**
     * The list read by both the span lookup and the paging rule; its size against wallpaperCount
     * decides whether another page is fetched.
     */
    public ArrayList<Object> wallpapers;
    public ArrayList<Object> allWallpapers;
    public ArrayList<Object> newWallpapers;
    public int wallpaperCount;
    public GridLayoutManager gridLayoutManager;
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    /**
     * isLoading is armed by the start of a drag and disarmed once the bottom check fires, giving
     * at most one request or toast per drag; isInForeground is true only between onResume and
     * onPause.
     */
    public Boolean isLoading=false,isInForeground=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
        toolbar=findViewById(R.id.maintool);
        a(toolbar);
        drawerLayout=findViewById(R.id.drawer);
        navigationView=findViewById(R.id.nav);
        drawerToggle=new c_2(this,drawerLayout,toolbar,R.string.app_name,R.string.app_name);
        // sync the drawer indicator with the current state of the start drawer
        View startDrawer=drawerToggle.b.a(Gravity.START);
        drawerToggle.a((startDrawer!=null && drawerToggle.b.d(startDrawer)) ? 1.0F : 0.0F);
        if (drawerToggle.e){
            d_2 slider=drawerToggle.c;
            View drawerView=drawerToggle.b.a(Gravity.START);
            int contentDescription=(drawerView!=null && drawerToggle.b.d(drawerView)) ? drawerToggle.g : drawerToggle.f;
            // The warning is guarded by a flag that is set right after it, so it is logged at most
            // once for this toggle.
            if (!drawerToggle.i && !drawerToggle.a.a()){
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                drawerToggle.i=true;
            }
            drawerToggle.a.a(slider,contentDescription);
        }
        preferences=this.getSharedPreferences("mysession",MODE_PRIVATE);
        // Only the write permission gates the request: if it is granted, nothing is asked even
        // when camera access is missing.
        if (checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
            // Read, write and camera are requested together, and the outcome goes to
            // PermissionsListener, which gets this activity.
            Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                    .withListener(new PermissionsListener(this)).onSameThread().check();
        }
        wallpaperProgressView=findViewById(R.id.mainprogress);
        loadMoreProgress=findViewById(R.id.newloadprogress);
        categoryProgressView=findViewById(R.id.catprogress);
        categoryRecycler=findViewById(R.id.catrecyclerview);
        // Categories use a one-column grid, so each category occupies a full row.
        categoryRecycler.setLayoutManager(new GridLayoutManager(this,1));
        categoryRecycler.setHasFixedSize(true);
        mainRecycler=findViewById(R.id.mainrecycler);
        // The column count of 3 must match the value the span lookup returns for non-wallpaper
        // items; changing one without the other makes those items stop spanning the full row.
        gridLayoutManager=new GridLayoutManager(this,3);

        mainRecycler.setLayoutManager(gridLayoutManager);
        // wallpapers take one column, any other item spans the whole row
        gridLayoutManager.N = new GridLayoutManager.c_2() {
            @Override
            public int a(int position) {
                // wallpapers is assigned a few lines below; the lookup only runs when the grid
                // lays out items, and every position it gets must exist in that list.
                if (wallpapers.get(position) instanceof Wallpaper){
                    return 1;
                }
                return 3;
            }
        };
        mainRecycler.setHasFixedSize(true);
        categories=new ArrayList<>();
        wallpapers=new ArrayList<>();
        allWallpapers=new ArrayList<>();
        newWallpapers=new ArrayList<>();
        mainRecycler.addOnScrollListener(new RecyclerView.t() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    isLoading=true;
                }
            }

            @Override
            public void a(RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem=gridLayoutManager.d();
                totalItemCount=gridLayoutManager.f();
                visibleItemCount=gridLayoutManager.t();
                if (isLoading){
                    // Reached when the last item is visible, e.g. first visible 45 plus 3 visible
                    // equals a total of 48.
                    if (firstVisibleItem+visibleItemCount==totalItemCount){
                        isLoading=false;
                        int size=wallpapers.size();
                        // Paging rule: a page loads while wallpapers remain, however few; for
                        // example, 48 items of 50 loads the last 2. At 50 of 50, "No More
                        // Wallpapers" is shown. Before a total is stored it is 0.
                        if (size<wallpaperCount){
                            loadMoreProgress.setVisibility(View.VISIBLE);
                            Handler handler=new Handler();
                            // The same 2500 ms delay as the category screen, so the load-more bar
                            // is on screen before LoadAllWallpapersTask runs.
                            handler.postDelayed(new LoadAllWallpapersTask(MainActivity.this),2500);
                        }else {
                            Toast.makeText(MainActivity.this,"No More Wallpapers",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // A stored "nv" that differs from the expected string shows the update dialog each time
        // this screen is created. None stored yet (a first start) means no update is known.
        if (!preferences.getString("nv","1.5.0.MaWGa").equals("1.5.0.MaWGa")){
            i.a_2 builder=new i.a_2(this);
            builder.a.f = "Update Available!!";
            // This branch is only taken when "nv" holds a stored value, so the "" default is never
            // used here; a stored "2.0" gives "Version_2.0 Available.Please update the
            // application."
            String versionMessage="Version_"+preferences.getString("nv","")+" Available.Please update the application.";
            builder.a.h = versionMessage;
            builder.a.k = false;
            // The button opens the store page for this app's own package through an ACTION_VIEW
            // intent and then cancels the dialog.
            DialogInterface.OnClickListener updateListener = (dialog, which) -> {
                String url="https://play.google.com/store/apps/details?id="+this.getPackageName();
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                dialog.cancel();
            };
            builder.a.i = "Update";
            builder.a.j = updateListener;
            i alertDialog;
            alertDialog = builder.a();
            alertDialog.show();
        }else {
            // Also logged when "nv" has never been stored, since the default equals the expected
            // string.
            Log.d("Version_Check","Already Updated..");
        }

        // The three requests are queued back to back without chaining, so their responses can come
        // back in any order; until the total arrives, wallpaperCount is 0 and the bottom of the
        // grid shows the toast.
        fetchTotalSize();
        fetchCategories();
        fetchMainWallpapers();
    }

    private void fetchCategories(){
        o requestQueue=VolleySingleton.getRequestQueue(MainActivity.this);
        // The category script name is appended to MAIN_URL, which must end where a path segment
        // can follow.
        n request=new MainEmptyRequest(MainActivity.this,1,getResources().getString(R.string.MAIN_URL)+"getcategory.php",
                new MainNamesResponseListener(MainActivity.this),new MainLoadingStartListener(MainActivity.this));
        request.n_2 = new f(5000,1, 1.0F);
        requestQueue.a(request);
    }

    private void fetchTotalSize(){
        o requestQueue= VolleySingleton.getRequestQueue(MainActivity.this);
        String url=getResources().getString(R.string.MAIN_URL)+"totalsize.php";
        n request=new MainSizeRequest(MainActivity.this,1,url,
                new MainSizeResponseListener(MainActivity.this),new MainCountLoadingListener(MainActivity.this));
        request.n_2 = new f(5000, 1,1.0F);
        requestQueue.a(request);
    }

    private void fetchMainWallpapers(){
        o requestQueue=VolleySingleton.getRequestQueue(MainActivity.this);
        // Like the other requests, this goes through the shared queue from VolleySingleton, so all
        // three share one queue for this context.
        n request=new MainFirstPageRequest(MainActivity.this,1,getResources().getString(R.string.MAIN_URL)+"allwallpaperget.php",
                new MainFirstPageResponseListener(MainActivity.this),new MainNoopErrorListener(MainActivity.this));
        request.n_2 = new f(5000,1,1.0F);
        requestQueue.a(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.mainmenu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The two checks are independent ifs, and neither returns early, so super is always
        // consulted as well.
        if (item.getItemId()==R.id.favourite)
        {
            // Started with startActivity, so no result comes back here from the favourites screen.
            Intent i=new Intent(this, favouriteactivity.class);
            startActivity(i);
        }
        if (item.getItemId()==R.id.setting)
        {
            Intent i=new Intent(this, settingactivity.class);
            startActivity(i);
        }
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
