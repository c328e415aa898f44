// Stand-in for Google Mobile Ads (not served on Maven Central): plain, no network; an ad loads
// unless its unit id is blank, and showing it runs the show callbacks.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: once loaded it shows the word "Ad" on a plain strip of its size. */
public final class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 214, 102));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Google Mobile Ads throws here if the size or unit id is unset, while this stub reports a
     * missing id as a load failure instead.
     */
    public void loadAd(AdRequest request) {
        AdLoadCallback<AdView> failed = new AdLoadCallback<AdView>() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (adListener != null) adListener.onAdFailedToLoad(error);
            }
        };
        MobileAds.load(adUnitId, () -> {
            float density = getResources().getDisplayMetrics().density;
            setHeight((int) (adSize.getHeight() * density));
            setText("Ad");
            if (adListener != null) adListener.onAdLoaded();
        }, failed);
    }
}
