/*
 * RecyclerView ViewHolder for a native app-install ad: its constructor finds each child view by id
 * and registers it with the NativeAppInstallAdView as the media, headline, body, call-to-action,
 * icon, price, star rating and store view.
 */
package app.wallpaper.network;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cars.wallpaper.carswallpapers.R;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

/**
 * The {@link RecyclerView.ViewHolder} class that contains references to the views in the AdMob's native ad layout.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    public NativeAdViewHolder(View view) {
        super(view);

        // The cast needs the inflated root view to be a NativeAppInstallAdView; any other layout
        // throws ClassCastException here.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) view;

        adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
    }
}
