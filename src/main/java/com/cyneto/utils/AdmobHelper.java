package com.cyneto.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyneto.R;

public class AdmobHelper {

    /**
     * Public and mutable; nothing in this file reads it.
     */
    public static Boolean ADSHOWN = true;


    /**
     * Does nothing when showAd is false. showAd must not be null, because unboxing null throws.
     * Each call adds another AdView to the layout, so two calls show two banners.
     */
    public static void showBannerAd(final Context context, final RelativeLayout layout, Boolean showAd) {

        if (showAd) {
            AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.BANNER);
            // The ad unit id comes from the home_banner string resource.
            mAdView.setAdUnitId(context.getString(R.string.home_banner));
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            layout.addView(mAdView);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }
            });
        }

    }


}
