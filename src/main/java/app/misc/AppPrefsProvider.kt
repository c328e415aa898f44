/*
 * Opens the private "app_prefs" file of the app instance and serves as the lazy initializer behind
 * AppPrefs.prefs.
 */
package app.misc

import android.content.Context
import android.content.SharedPreferences
import com.dorvevik.car.wallpapers.app.App

object AppPrefsProvider : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = App.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
}
