/*
 * Handles a button click from one of two dialogs and picks its behaviour from the mode fixed at
 * construction. The target and host objects are cast to types that depend on that mode. In mode 0
 * a playlist item is deleted from the database, a toast is shown and the host fragment reloads its
 * list. In any other mode the rating bar's value decides whether the rate prompt is turned off, a
 * donate prompt is flagged for the next start and the store page is opened, and the rating is then
 * logged to analytics.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvevik.car.wallpapers.app.App;
import com.dorvevik.car.wallpapers.app.database.AppDatabase;
import com.dorvevik.car.wallpapers.app.fragment.PlaylistFragment;
import com.mustang.wallpapers.app.R;

import app.misc.AppPrefs;
import kotlin.Pair;
import entity.PlaylistItem;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final Object host;
  public final Object target;
  public final int mode;

  /**
   * The caller must pair the mode with matching objects: a PlaylistItem and a PlaylistFragment for
   * 0, and a RatingBar and an Activity otherwise, or the casts in onClick throw
   * ClassCastException.
   */
  public DialogClickListener(int mode, Object target, Object host) {
    this.mode = mode;
    this.target = target;
    this.host = host;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // mode 0 removes an item from the playlist, any other mode handles the rate-us dialog
    switch (mode) {
    case 0: {
      PlaylistItem item = (PlaylistItem) target;
      PlaylistFragment fragment = (PlaylistFragment) host;

      // The item is deleted before the reload so that the refreshed list no longer contains it.
      AppDatabase.Companion.getDatabase().getPlaylistDao().delete(item);
      App.Companion.showToast(R.string.removed_from_playlist);
      fragment.loadPlaylist();
      break;
    }
    default: {
      RatingBar ratingBar = (RatingBar) target;
      Activity activity = (Activity) host;

      // The cast truncates the float rating, so 4.5 becomes 4 and counts as high, while 3.9
      // becomes 3 and skips the store.
      int num = (int) ratingBar.getRating();
      if (num >= 4) {
        AppPrefs.getPrefs()
          .edit()
          .putBoolean("show_rate_us", false)
          .apply();
        // Only a full five-star rating also sets the donate flag, on top of turning off the rate
        // prompt.
        if (num == 5) {
          AppPrefs.getPrefs()
                  .edit()
                  .putBoolean("show_donate_dialog_on_start", true)
                  .apply();
        }
        // The market scheme needs a store app to handle it; if none does, startActivity throws and
        // the web details page is tried, and if that also has no handler nothing further happens.
        try {
          Uri uri = Uri.parse("market://details?id=" + App.Companion.getInstance().getPackageName());
          activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
          try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + App.Companion.getInstance().getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
          } catch (ActivityNotFoundException e2) {
          }
        }
      }

      // The rating is logged as a string under the key value, for every rating including those
      // below four.
      Pair pair = new Pair("value",
              String.valueOf(num));
      Bundle bundle = new Bundle();
      Pair[] pairs = new Pair[]{pair};
      for (int i = 0; i < 1; i++) {
        Pair pair2 = pairs[i];
        bundle.putString((String) pair2.getFirst(), (String) pair2.getSecond());
      }
      FirebaseAnalytics.getInstance(App.Companion.getInstance()).logEvent("rate_us_yes_click", bundle);
    }
    }
  }
}
