/*
 * Shows a swipeable pager of wallpapers received in the launching intent and lets the user like,
 * download, share, crop or apply the one on screen. Downloads go through DownloadManager into
 * Pictures/CarWallpaper Expert, and a background DownloadProgressPoller reads the row for
 * downloadId and posts progress to the UI thread. Share, set-as and crop each use the saved file
 * when it exists. Otherwise they raise their after-download flag and start a download, so the
 * poller can call them again once progress reaches 100. Likes live in the wallpaperlike table of
 * LikesDatabase, and the heart icon is recoloured from it on start, on page change and after each
 * toggle.
 */
package cars.wallpaper.carswallpapers;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import b.b.k.i;
import b.b.k.j;
import b.h.e.a_2;

import app.wallpaper.network.CropSetClickListener;
import app.wallpaper.network.SetAsClickListener;
import app.model.AdHelper;
import app.model.Wallpaper;
import app.adapter.WallpaperPagerAdapter;
import app.db.LikesDatabase;

import java.io.File;
import java.util.ArrayList;

public class finalwallactivity extends j {
    public ViewPager viewPager;
    /**
     * Full list from the "all" intent extra; the pager, the favourite handler and every download
     * action index into it by page position.
     */
    public ArrayList<Wallpaper> wallpapers;
    public String wallpaperName;
    public int startPosition;
    /**
     * Carries the like state of the current click; every click leaves it at 0 again, because a
     * found id (1) always leads to a delete that resets it, so each scan starts from 0.
     */
    public  int likeState ;
    public WallpaperPagerAdapter pagerAdapter;


    public Toolbar toolbar ;
    public ImageView downloadButton,setButton;
    public ImageView favouriteButton;
    public ProgressBar progressBar;
    public TextView percentText;

    public DownloadManager downloadManager;
    public LikesDatabase dbHelper;
    public SharedPreferences prefs;
    public AdHelper adHelper;

    public i dialog;
    /**
     * Last request built by startDownload; each new download replaces it.
     */
    public DownloadManager.Request downloadRequest;

    /**
     * Id of the enqueued download, 0 when none; onDestroy skips its check at 0, and the poller
     * returns as soon as it sees 0.
     */
    public long downloadId = 0;
    /** The page whose wallpaper downloadId fetches; its follow-ups act on that page. */
    public int downloadPosition;
    /**
     * Set by shareWallpaper, openCropper and setAs when the file is missing; the poller runs the
     * matching action after the download and clears the flag, and a failed or removed download
     * clears all three.
     */
    public Boolean shareAfterDownload;
    public Boolean cropAfterDownload;
    public Boolean setAsAfterDownload;
    public LinearLayout adsContainer;
    public LinearLayout bannerContainer;

    /**
     * These are Boolean objects that would start as null, and the poller unboxes them in if tests,
     * so they must begin as false.
     */
    public finalwallactivity() {
        shareAfterDownload=false;
        cropAfterDownload=false;
        setAsAfterDownload=false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalwallactivity);
        // Lays content under a transparent status bar; setStatusBarColor and setNavigationBarColor
        // need API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(getResources().getColor(R.color.background_color));

        }

        toolbar = findViewById(R.id.tool);
        a(toolbar);
        i().c(true);
        i().d(true);

        viewPager = findViewById(R.id.finalpager);
        favouriteButton=findViewById(R.id.favourite);
        downloadButton = findViewById(R.id.download);
        percentText=findViewById(R.id.downloadpercentage);
        progressBar=findViewById(R.id.downloadprogress);
        setButton=findViewById(R.id.set);
        // Ad unit ids ("i1", "b1") and counts ("ac", "apdownload") are read from this file; a
        // missing key falls back to an empty id or 3.
        prefs = getSharedPreferences("mysession", MODE_PRIVATE);
        dbHelper = new LikesDatabase(this);

        adHelper=new AdHelper(this);
        adsContainer = findViewById(R.id.loadingads);
        adHelper.showInterstitial(getResources().getString(R.string.APP_ID),prefs.getString("i1",""),getResources().getString(R.string.TESTING_ID1),"w3",adsContainer,prefs.getInt("ac",3));
        bannerContainer = findViewById(R.id.banner_container);
        adHelper.loadBanner(bannerContainer,getResources().getString(R.string.APP_ID),prefs.getString("b1",""),getResources().getString(R.string.TESTING_ID1));
        adHelper.fetchSettings();


        // Both extras are required: the loop below calls equals on name and indexes the list
        // directly.
        wallpapers = (ArrayList<Wallpaper>)getIntent().getSerializableExtra("all");
        wallpaperName = getIntent().getStringExtra("name");

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // Keeps the last index whose imageName equals name, and with no match startPosition stays
        // 0, so the pager opens on the first item; for example, names [a, b, a] with name a give
        // 2.
        for(int i=0;i<wallpapers.size();i++){
            if (wallpaperName.equals(wallpapers.get(i).imageName)){
                startPosition = i;
            }
        }

        // Blue when the id is in the likes table and white otherwise; isFavourite returns only 1
        // or 0, so one branch always applies.
        if(isFavourite(wallpapers.get(startPosition).id) == 1 )
        {
            favouriteButton.setColorFilter(a_2.a(this, R.color.blue), PorterDuff.Mode.SRC_IN);
        }
        else if(isFavourite(wallpapers.get(startPosition).id)==0)
            favouriteButton.setColorFilter(a_2.a(this, R.color.white), PorterDuff.Mode.SRC_IN);

        pagerAdapter = new WallpaperPagerAdapter(finalwallactivity.this, wallpapers);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter, since the pager has no items to jump to before it has an
        // adapter.
        viewPager.setCurrentItem(startPosition);

        viewPager.setOnPageChangeListener(new ViewPager.i() {
            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels){


            }

            // Recolours the heart for the page at position, so it follows swipes as well as taps.
            @Override
            public void b(int position) {

                if(isFavourite(wallpapers.get(position).id)==1)

                    favouriteButton.setColorFilter(a_2.a(finalwallactivity.this, R.color.blue), PorterDuff.Mode.SRC_IN);

               else if(isFavourite(wallpapers.get(position).id)==0)

                    favouriteButton.setColorFilter(a_2.a(finalwallactivity.this, R.color.white), PorterDuff.Mode.SRC_IN);

            }

            @Override
            public void a(int state) {
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions answers asynchronously, so on a tap that triggers the request
                // the second check still fails and nothing downloads; a tap after the grant goes
                // on to startDownload.
                int code = a_2.a(finalwallactivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (code != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                }
                int code1 = a_2.a(finalwallactivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if(code1 == PackageManager.PERMISSION_GRANTED){
                    startDownload();
                    // Uses the "apdownload" count instead of "ac", and runs whenever startDownload
                    // was called, even when the file already existed and nothing was enqueued.
                    adHelper.showInterstitial(getResources().getString(R.string.APP_ID),prefs.getString("i1",""),getResources().getString(R.string.TESTING_ID1),"w3",adsContainer,prefs.getInt("apdownload",3));
                }
            }
        });

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values come from the page on screen and fill a wallpaperlike row in
                // this order: id, category, name.
                int id = wallpapers.get(viewPager.getCurrentItem()).id;
                String category = wallpapers.get(viewPager.getCurrentItem()).category;
                String name = wallpapers.get(viewPager.getCurrentItem()).imageName;

                // Sets likeState to 1 if any like row has this id in column 0; duplicates still
                // give 1.
                Cursor cursor = dbHelper.getAllLikes();
                while (cursor.moveToNext())
                {
                    if(cursor.getInt(0) == id )
                        likeState = 1;
                }
                cursor.close();
                if(likeState == 0)
                {
                    // Insert and delete both key the row by the id written as a string.
                    String query = "INSERT INTO wallpaperlike VALUES(?,?,?)";
                    Log.d("qry", query);
                    dbHelper.getWritableDatabase().execSQL(query, new Object[]{String.valueOf(id), category, name});
                    Log.d("msg", "inserted...");
                    Toast.makeText(finalwallactivity.this,"Add To Favourites.", Toast.LENGTH_SHORT).show();
                }
                else if(likeState == 1)
                {
                    dbHelper.getWritableDatabase().execSQL("DELETE FROM wallpaperlike WHERE id=?", new Object[]{String.valueOf(id)});
                    Toast.makeText(finalwallactivity.this,"Remove To Favourites.", Toast.LENGTH_SHORT).show();
                    likeState =0;
                }

                // Re-reads the table rather than trusting likeState, which is back at 0 here on
                // both paths.
                if(isFavourite(wallpapers.get(viewPager.getCurrentItem()).id) == 1)
                    favouriteButton.setColorFilter(a_2.a(finalwallactivity.this, R.color.blue), PorterDuff.Mode.SRC_IN);
                else if(isFavourite(wallpapers.get(viewPager.getCurrentItem()).id)==0)
                 favouriteButton.setColorFilter(a_2.a(finalwallactivity.this, R.color.white), PorterDuff.Mode.SRC_IN);



            }
        });

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i.a_2 builder = new i.a_2(finalwallactivity.this);

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);




                // Inflated without a parent because the dialog builder takes the finished view
                // itself.
                View popupView = inflater.inflate(R.layout.setpopuplay,null);
                LinearLayout linearLayoutCrop = popupView.findViewById(R.id.cropset);
                LinearLayout linearLayoutSetas = popupView.findViewById(R.id.otherappset);

                linearLayoutCrop.setOnClickListener(new CropSetClickListener(finalwallactivity.this));
                linearLayoutSetas.setOnClickListener(new SetAsClickListener(finalwallactivity.this));

                builder.a.r = popupView;
                builder.a.q = 0;
                builder.a.s = false;

                // Skips showing on a finishing activity, and any exception while building or
                // showing is only reported by a toast.
                if (!isFinishing()) {
                    try {
                        dialog = builder.a();
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(finalwallactivity.this,"crash",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a running or paused download is removed; a pending, failed or finished one is left
        // with DownloadManager.
        if (downloadId > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // A row removed from the notification leaves the cursor empty: nothing to cancel.
            int status = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : 0;
            cursor.close();
            if (status != DownloadManager.STATUS_SUCCESSFUL
                    && (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PAUSED)) {
                // Clearing downloadId before remove makes the poller thread return on its next
                // pass instead of reading a removed row.
                long id = downloadId;
                downloadId = 0;
                ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).remove(id);
                Toast.makeText(this, "Wallpaper Download Canceled", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                percentText.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The target path is Pictures/CarWallpaper Expert/<imageName>. The same path is built in
     * shareWallpaper, setAs and openCropper, so they must stay in step. If the file
     * already exists, nothing is enqueued.
     */
    public void startDownload(){

        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String fileName = wallpapers.get(viewPager.getCurrentItem()).imageName;
        File file = new File(dirPath+"/"+"CarWallpaper Expert/" + fileName);
        if(file.exists()){
            Toast.makeText(this, "Already Downloaded.", Toast.LENGTH_SHORT).show();
        } else{
            // The source URL is MAIN_URL followed by admin/image/ and the image name, so MAIN_URL
            // must end with a slash.
            Uri downloadUri = Uri.parse(getResources().getString(R.string.MAIN_URL)+"admin/image/" + wallpapers.get(viewPager.getCurrentItem()).imageName);
            downloadRequest = new DownloadManager.Request(downloadUri);
            downloadRequest.setDescription(wallpapers.get(viewPager.getCurrentItem()).imageName);
            downloadRequest.setTitle(wallpapers.get(viewPager.getCurrentItem()).imageName);
            // Makes sure the public Pictures directory exists before the request points into a
            // subfolder of it.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString());
            mediaStorageDir.mkdir();
            downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "CarWallpaper Expert/" + wallpapers.get(viewPager.getCurrentItem()).imageName);

            downloadRequest.allowScanningByMediaScanner();


            downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            // This second setTitle replaces the first, so the notification shows the longer title.
            downloadRequest.setTitle(wallpapers.get(viewPager.getCurrentItem()).imageName +" download complete "+"Wallpapper...");

            downloadId = downloadManager.enqueue(downloadRequest);
            downloadPosition = viewPager.getCurrentItem();

            // The progress views replace the download button until the poller reports completion,
            // failure or removal, or onDestroy cancels.
            progressBar.setVisibility(View.VISIBLE);
            percentText.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.GONE);

            // Each download starts its own poller thread; every thread reads the shared downloadId
            // on each pass, so after a newer enqueue an older thread also follows the new row.
            new Thread(new DownloadProgressPoller()).start();

        }
    }

    /**
     * Polls the DownloadManager row for downloadId. It stops when the status is successful, when
     * the query returns null, when downloadId is reset to 0, or when the download fails or its row
     * is removed; those two show the download button again and drop the pending follow-ups.
     */
    public class DownloadProgressPoller implements Runnable {
        @Override
        public void run() {

            boolean downloading = true;
            while (downloading) {
                // The filter is rebuilt from the current downloadId on every pass, so a reset made
                // by onDestroy is seen here.
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(downloadId);

                Cursor cursor = downloadManager.query(q);

                if (downloadId == 0) {
                    // The download was cancelled and its id reset, stop polling
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                if (cursor == null) {
                    break;
                }
                // moveToFirst is tested first, so an empty cursor never reaches getInt.
                if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    cursor.close();
                    shareAfterDownload = cropAfterDownload = setAsAfterDownload = false;
                    runOnUiThread(() -> {
                        downloadButton.setVisibility(View.VISIBLE);
                        percentText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    });
                    return;
                }
                try {
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                    final int total_size = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                    }

                    // For example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25, and the
                    // 100L keeps the product in long range; a total of 0 throws here, and the
                    // empty catch skips that pass, so polling continues.
                    final int dl_progress = (int) ((bytes_downloaded * 100L) / total_size);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            progressBar.setProgress(dl_progress);
                            percentText.setText(dl_progress + "%");
                            // Each pending follow-up runs at most once, because its flag is
                            // cleared right after the call. It runs on the downloaded page, which
                            // the pager shows again if the user swiped away meanwhile.
                            if (dl_progress >= 100){
                                Toast.makeText(finalwallactivity.this, "Downloads/CarWallpaper Expert/"+wallpapers.get(downloadPosition).imageName, Toast.LENGTH_SHORT).show();
                                if(shareAfterDownload || cropAfterDownload || setAsAfterDownload)
                                    viewPager.setCurrentItem(downloadPosition);
                                downloadButton.setVisibility(View.VISIBLE);
                                percentText.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                if(shareAfterDownload){
                                    shareWallpaper();
                                    shareAfterDownload=false;
                                }
                                if(cropAfterDownload){
                                    openCropper();
                                    cropAfterDownload=false;
                                }
                                if(setAsAfterDownload){
                                    setAs();
                                    setAsAfterDownload=false;
                                }

                            }
                        }
                    });
                } catch (Exception e) {

                }
                // Reached after the catch as well, so a failed read still releases the cursor.
                cursor.close();
            }
        }
    }

    /**
     * Scans every like row and returns 1 if column 0 equals value, otherwise 0; it runs on every
     * page change and heart tap, so its cost grows with the table.
     */
    public Integer isFavourite(int value) {

        Cursor cursor = dbHelper.getAllLikes();
        int flag = 0;
        while (cursor.moveToNext())
        {
            if(cursor.getInt(0) == value )
                flag = 1;
        }
        cursor.close();


        return flag;
    }
    public void requestStoragePermission() {
        // Only ask for these permissions on runtime when running Android 6.0 or higher
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finalmenu,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            f.a();
        // Uses the same two-step permission check as the download button, so the tap that asks for
        // permission does not share.
        if(item.getItemId()==R.id.share)
        {
            int code = a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (code != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            }
            int code1 = a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if(code1 == PackageManager.PERMISSION_GRANTED){
                shareWallpaper();
            }

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Shares the saved file of the page on screen; if it is missing, it sets shareAfterDownload
     * and downloads, and the poller calls this method again at 100%.
     */
    public void shareWallpaper(){
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String fileName = wallpapers.get(viewPager.getCurrentItem()).imageName;
        File file = new File(dirPath+"/"+"CarWallpaper Expert/" + fileName);
        if (file.exists()) {
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(finalwallactivity.this
                        , "cars.wallpaper.carswallpapers.fileprovider"
                        , file);
            }
            else{
                fileUri = Uri.fromFile(file);
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharinr));
            shareIntent.setType("image/*");
            // Lets the receiving app read the content Uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                startActivity(shareIntent);
            } catch (Exception e) {
                Toast.makeText(finalwallactivity.this, "Please make sure the shared app is installed or not?", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            shareAfterDownload=true;
            startDownload();
        }
    }
    /**
     * Offers the saved file through a chooser to apps that accept ACTION_ATTACH_DATA images, with
     * request code 555; a missing file defers to the poller like shareWallpaper.
     */
    public void setAs()
    {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String fileName = wallpapers.get(viewPager.getCurrentItem()).imageName;
        File file = new File(dirPath+"/"+"CarWallpaper Expert/" + fileName);
        if (file.exists()) {
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(finalwallactivity.this
                        , "cars.wallpaper.carswallpapers.fileprovider"
                        , file);
            }
            else{
                fileUri = Uri.fromFile(file);
            }
            Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setAsIntent.addCategory(Intent.CATEGORY_DEFAULT);
            setAsIntent.setDataAndType(fileUri, "image/*");
            setAsIntent.putExtra("mimeType", "image/*");

            startActivityForResult(Intent.createChooser(setAsIntent, "Set As"), 555);
        }
        else{
            setAsAfterDownload=true;
            startDownload();
        }
    }
    public void openCropper(){
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        String fileName = wallpapers.get(viewPager.getCurrentItem()).imageName;
        File file = new File(dirPath+"/"+"CarWallpaper Expert/" + fileName);
        if (file.exists()) {
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(finalwallactivity.this
                        , "cars.wallpaper.carswallpapers.fileprovider"
                        , file);
            }
            else{
                fileUri = Uri.fromFile(file);
            }

            // The Uri travels as the Parcelable extra "uri", which setcropWallpaper reads in
            // onCreate.
            Intent i = new Intent(finalwallactivity.this,setcropWallpaper.class);
            i.putExtra("uri",fileUri);
            startActivity(i);
            return;
        }
        else{
            // Sets the flag before startDownload, so the poller sees it when the download reaches
            // 100%.
            cropAfterDownload=true;
            startDownload();
        }
    }
}
