/*
 * Shows the launch screen, gates entry on a network connection and fetches the app's remote
 * settings. checkConnection looks at Mobile and Wi-Fi state. When either is connected, a
 * background thread waits one second, opens MainActivity and finishes this screen. When one
 * reports disconnected, a dialog offers to retry the check. onCreate also queues a POST to
 * MAIN_URL plus startdetail.php and copies its JSON array entry by entry into the "mysession"
 * preferences that settingactivity reads. Navigation does not wait for that response, so the next
 * screen may start before the values are saved.
 */
package cars.wallpaper.carswallpapers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import support.volley.request.util.VolleySingleton;
import b.b.k.i;
import b.b.k.j;

import d.a.b.f;
import d.a.b.o;
import d.a.b.p;
import d.a.b.t;
import d.a.b.v.h;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class splash_activity extends j {
    /**
     * Guards against starting MainActivity twice; it is cleared before the one-second wait, so a
     * later connected check finds it false and does nothing.
     */
    public Boolean launchPending = true;
    /**
     * Both are set in onCreate before the request is queued; the response listener writes through
     * this editor.
     */
    public SharedPreferences.Editor editor ;
public SharedPreferences preferences;
    public void checkConnection() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // Mobile and Wi-Fi are checked together; being connected on either one is enough to
        // continue. A device without one of them, such as a Wi-Fi-only tablet, has no info and so
        // no state for it.
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobile == null ? null : mobile.getState(), wifiState = wifi == null ? null : wifi.getState();
        // Either network being connected is enough: mobile info null and Wi-Fi CONNECTED still
        // takes this branch.
        if ((mobileState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTED)) {

            final Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        if (launchPending) {
                            launchPending = false;
                            Thread.sleep(1000);
                            Intent intent = new Intent(splash_activity.this, MainActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();


        } else if (mobileState == NetworkInfo.State.DISCONNECTED || wifiState == NetworkInfo.State.DISCONNECTED) {

            i.a_2 builder = new i.a_2(this);

            builder.a.f = "Internet Connection";
            builder.a.h = "Please check your internet connection";


        builder.a.k = false;
        builder.a.i = "Try Again";
        // Each press re-runs the whole check and then cancels this dialog; if the device is still
        // offline, the new call builds and shows a fresh dialog.
        builder.a.j = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                checkConnection();
                dialog.cancel();

            }
        };

        i dialog = builder.a();
        dialog.show();
    }
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature and fullscreen flags are set before the first setContentView because
        // window features must be requested before content is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_splash_activity);
        }
        setContentView(R.layout.activity_splash_activity);

         preferences = getSharedPreferences("mysession", MODE_PRIVATE);
         editor = preferences.edit();
        // Runs before the settings request is queued, and the move to MainActivity does not wait
        // for that response.
        checkConnection();

        final o requestQueue = VolleySingleton.getRequestQueue(splash_activity.this);

        // method 1 is POST
        h stringRequest = new h(1, getResources().getString(R.string.MAIN_URL) + "startdetail.php", new p.b_2<String>() {
            @Override
            public void a(String response) {

                try {
                    // Each array index holds one object with a single key, read in a fixed order
                    // from index 0 (adcounter into "ac") to index 10 (adperwallpaper); the server
                    // must keep that order.
                    JSONArray jsonArray = new JSONArray(response);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    editor.putInt("ac", jsonObject.getInt("adcounter"));
                    // Applying after each put keeps the values stored before a failure: with a
                    // five-entry array, indexes 0 to 4 are saved, getJSONObject(5) throws, and b2
                    // onward keep their earlier values.
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(1);
                    editor.putString("policy", jsonObject.getString("policylink"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(2);
                    editor.putString("nv", jsonObject.getString("newversion"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(3);
                    editor.putInt("apdownload", jsonObject.getInt("adperdownload"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(4);
                    editor.putString("b1", jsonObject.getString("admobbanner1"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(5);
                    editor.putString("b2", jsonObject.getString("admobbanner2"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(6);
                    editor.putString("b3", jsonObject.getString("admobbanner3"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(7);
                    editor.putString("i1", jsonObject.getString("admobinterstial1"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(8);
                    editor.putString("i2", jsonObject.getString("admobinterstial2"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(9);
                    editor.putString("n1", jsonObject.getString("admobnative1"));
                    editor.apply();
                    jsonObject = jsonArray.getJSONObject(10);
                    editor.putInt("adperwallpaper", jsonObject.getInt("adperwallpaper"));
                    editor.apply();

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new p.a_2() {
            // Errors are ignored, so the preferences keep whatever an earlier run stored and
            // readers fall back to their defaults.
            @Override
            public void a(t error) {


            }


        }) {
            @Override
            public Map<String, String> h() {

                // Returns a fresh empty map, so this override adds no key-value pairs to the POST.
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }
        };


        // Per f's constructor this is a 5000 ms initial timeout, one retry and a backoff
        // multiplier of 1.0.
        stringRequest.n_2 = new f(5000, 1, 1.0f);
        requestQueue.a(stringRequest);


    }






}
