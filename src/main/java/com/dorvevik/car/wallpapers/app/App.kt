/*
 * Sets up process-wide state at start: the static instance, Firebase and Remote Config defaults,
 * the foreground tracker, and AdManager's context and ad unit id lists read from resources.
 */
package com.dorvevik.car.wallpapers.app

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.work.Configuration
import ads.AdManager
import app.misc.ForegroundTracker
import com.dorvevik.car.wallpapers.app.activity.SplashActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mustang.wallpapers.app.R

class App : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Set first, because showToast and every App.instance reader depend on it; reading it
        // before onCreate throws.
        instance = this
        FirebaseApp.initializeApp(this)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        registerActivityLifecycleCallbacks(ForegroundTracker)
        AdManager.appContext = this
        // Each list keeps the order of its string array.
        AdManager.bannerIds = resources.getStringArray(R.array.banner_ad_ids).toList()
        AdManager.interstitialIds = resources.getStringArray(R.array.interstitial_ad_ids).toList()
        AdManager.rewardedIds = resources.getStringArray(R.array.rewarded_ad_ids).toList()
        AdManager.nativeIds = resources.getStringArray(R.array.native_ad_ids).toList()
    }

    /** Starts the app over from the splash screen, which loads the catalog again. */
    fun restart(context: Context) {
        context.startActivity(
            Intent(context, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    companion object {
        lateinit var instance: App

        @JvmStatic
        fun showToast(resId: Int) {
            // Uses the application as context, so any caller can show a toast without an activity.
            Toast.makeText(instance, resId, Toast.LENGTH_SHORT).show()
        }
    }
}
