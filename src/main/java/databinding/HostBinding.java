/*
 * Inflates activity_host and finds, by id, the banner slot, the loading spinner and the three top
 * bar buttons that HostActivity uses.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.mustang.wallpapers.app.R;

/** View binding of layout/activity_host. */
public final class HostBinding implements ViewBinding {
  public final LinearLayout root;
  public final FrameLayout bannerRoot;
  public final ProgressBar loadingView;
  public final Button topBarActionButton;
  public final Button rateButton;
  public final Button settingsButton;

  private HostBinding(View root) {
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    this.root = (LinearLayout) root;
    // A missing id leaves the field null.
    bannerRoot = root.findViewById(R.id.bannerRoot);
    loadingView = root.findViewById(R.id.loadingView);
    topBarActionButton = root.findViewById(R.id.topBarActionButton);
    rateButton = root.findViewById(R.id.rateButton);
    settingsButton = root.findViewById(R.id.settingsButton);
  }

  public static HostBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent; HostActivity attaches it through setContentView.
    return new HostBinding(inflater.inflate(R.layout.activity_host, null, false));
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
