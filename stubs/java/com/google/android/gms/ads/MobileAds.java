// Stand-in for Google Mobile Ads (not served on Maven Central): plain, no network; an ad loads
// unless its unit id is blank, and showing it runs the show callbacks.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Ads answer later on the main thread, as the SDK does. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Loads unless the unit id is blank, which the SDK refuses as an invalid request. */
    public static void load(String adUnitId, Runnable loaded, AdLoadCallback<?> failed) {
        post(() -> {
            if (adUnitId == null || adUnitId.trim().isEmpty()) failed.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit ID", "com.google.android.gms.ads"));
            else loaded.run();
        });
    }
}
