/*
 * Lets the user crop an image given as the "uri" extra and apply it as the home wallpaper, the
 * lock wallpaper or both. The Set button opens a sheet with three rows. Each row records a target
 * in wallpaperTarget and starts a WallpaperSetTask, which takes the cropped bitmap in the
 * background and applies it in onPostExecute through WallpaperManager. After a successful set both
 * dialogs close and the activity finishes; on an IOException only the progress dialog closes and a
 * toast reports the failure.
 */
package cars.wallpaper.carswallpapers;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.j;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;

public class setcropWallpaper extends j {
    public Toolbar toolbar;
    public ImageView setButton;
    public d.c.b.b.o.b_2 sheetDialog;
    public CropImageView cropView;
    /**
     * 1 is home, 2 is lock and 3 is both, with 3 as the default; any other value would apply
     * nothing yet still report success.
     */
    public int wallpaperTarget = 3;

    public Uri imageUri;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            f.a();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_setcrop_wallpaper);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        toolbar = findViewById(R.id.tool);
        a(toolbar);
        i().c(true);
        i().d(true);

        cropView=findViewById(R.id.cropimageview);

        setButton=findViewById(R.id.set);
        setButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The sheet is rebuilt on every tap, and its rows are looked up through
                // sheetDialog after setContentView.
                View sheetView = getLayoutInflater().inflate(R.layout.layout_set_wall_op, null);
                sheetDialog = new d.c.b.b.o.b_2(setcropWallpaper.this);
                sheetDialog.setContentView(sheetView);
                sheetDialog.show();
                LinearLayout tvSetHome = sheetDialog.findViewById(R.id.tv_set_home);
                LinearLayout tvSetLock = sheetDialog.findViewById(R.id.tv_set_lock);
                LinearLayout tvSetBoth = sheetDialog.findViewById(R.id.tv_set_all);

                tvSetHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Assigning the target after execute still works, because onPostExecute is
                        // posted to the main thread and runs only after this handler returns.
                        new WallpaperSetTask(setcropWallpaper.this).execute("");
                        wallpaperTarget = 1;


                    }
                });

                tvSetLock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new WallpaperSetTask(setcropWallpaper.this).execute("");
                        wallpaperTarget = 2;

                    }
                });


                tvSetBoth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new WallpaperSetTask(setcropWallpaper.this).execute("");
                        wallpaperTarget = 3;
                    }
                });
            }
        });



        // The extras must hold "uri"; openCropper puts it there as a Uri.
        Intent intent=getIntent();
        Bundle extras = intent.getExtras();
        imageUri= extras.getParcelable("uri");
        cropView.setImageUriAsync(imageUri);
        cropView.setAutoZoomEnabled(true);


    }

    public class WallpaperSetTask extends AsyncTask<String, String, String> {

        public Context context;
        public ProgressDialog progressDialog;
        public Bitmap bitmap = null;


        public WallpaperSetTask(Context ctx) {
            context = ctx;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so it stays up while the bitmap is cropped and applied; it is
            // dismissed on both outcomes.
            progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage("Wallpaer set ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public String doInBackground(String... strings) {
            // The result is kept in the bitmap field rather than returned, and onPostExecute reads
            // it from there.
            bitmap = cropView.getCroppedImage();
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);


            try {
                // From API 24 the flag selects home or lock, the null hint applies the whole
                // bitmap and true allows backup; below API 24, targets 1 and 2 both set the single
                // wallpaper.
                if (wallpaperTarget == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WallpaperManager.getInstance(setcropWallpaper.this).setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        WallpaperManager.getInstance(setcropWallpaper.this).setBitmap(bitmap);
                    }
                } else if (wallpaperTarget == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WallpaperManager.getInstance(setcropWallpaper.this).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    } else {
                        WallpaperManager.getInstance(setcropWallpaper.this).setBitmap(bitmap);
                    }

                } else if (wallpaperTarget == 3) {
                    // Target 3 sets the plain wallpaper first, then on API 24 and up sets the lock
                    // screen explicitly as well.
                    WallpaperManager.getInstance(setcropWallpaper.this).setBitmap(bitmap);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WallpaperManager.getInstance(setcropWallpaper.this).setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(context, "wallpaper not set..", Toast.LENGTH_SHORT).show();
                return;
            }
            progressDialog.dismiss();
            sheetDialog.dismiss();
            Toast.makeText(context, "wallpaper set..", Toast.LENGTH_SHORT).show();
            finish();

        }
    }
}
