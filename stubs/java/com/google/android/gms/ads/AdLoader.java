// Stand-in for Google Mobile Ads (not served on Maven Central): plain, no network; an ad loads
// unless its unit id is blank, and showing it runs the show callbacks.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * A non-blank unit id always gets the same NativeAd here, whereas Google Mobile Ads requests
     * one over the network and can fail with no fill.
     */
    public void loadAd(AdRequest request) {
        AdLoadCallback<NativeAd> failed = new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (builder.listener != null) builder.listener.onAdFailedToLoad(error);
            }
        };
        MobileAds.load(builder.adUnitId, () -> {
            builder.nativeListener.onNativeAdLoaded(new NativeAd("Sponsored"));
            if (builder.listener != null) builder.listener.onAdLoaded();
        }, failed);
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
