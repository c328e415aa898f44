/*
 * Adds an adaptive banner ad to the host activity's banner container once the Mobile Ads SDK
 * reports that initialization is complete, then sets the container up for window insets. The work
 * stops early when l_2.v() is true or the stored "banner_enabled" flag is false. Otherwise the ad
 * is created only if the container is still empty and AdManager.bannerIds has an entry, and it
 * uses the first id. The insets listener is installed and insets are requested whether or not a
 * banner was added in this call.
 */
package app.host.handlers;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.activity.l_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorvevik.car.wallpapers.app.App;
import com.dorvevik.car.wallpapers.app.activity.HostActivity;
import com.dorvevik.car.wallpapers.app.ui.InsetsListener;

import ads.AdManager;
import ads.BannerAdListener;
import databinding.HostBinding;
import androidx.core.view.ViewCompat;
import app.misc.StorageHolder;

public final class BannerAdInitListener implements OnInitializationCompleteListener
{
	public final HostActivity activity;


	public BannerAdInitListener(HostActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onInitializationComplete(InitializationStatus status)
	{
		HostActivity host = activity;

		if (l_2.v()) return;

		if (!StorageHolder.INSTANCE.getStorage().getBoolean("banner_enabled")) return;

		final Context ctx = AdManager.appContext;

		HostBinding binding = host.binding;
		final FrameLayout bannerRoot = binding.bannerRoot;

		// An existing child means a banner is already in place, so a repeated callback does not
		// stack a second ad.
		if (bannerRoot.getChildCount() == 0) {
			if (!AdManager.bannerIds.isEmpty()) {
				AdView bannerObj;
				AdSize adaptiveBanner;
				DisplayMetrics dms = App.Companion.getInstance().getResources().getDisplayMetrics();
				float currWidth = bannerRoot.getWidth();
				// fall back to the screen width while the container is not laid out yet
				float usedWidth =
				/*if*/ currWidth == 0.0f
					? dms.widthPixels
					: currWidth
				;
				float dps = dms.density;
				// Adaptive sizes take their width in dp. For example, 1080 px at density 2.75
				// gives 392.7, which is truncated to 392.
				int adWidth = (int)(usedWidth / dps);

				bannerObj = new AdView(bannerRoot.getContext());
				adaptiveBanner = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(bannerRoot.getContext(), adWidth);
				bannerObj.setAdSize(adaptiveBanner);
				bannerObj.setAdUnitId(AdManager.bannerIds.get(0));
				bannerObj.setAdListener(new BannerAdListener());
				bannerRoot.addView(bannerObj);

				bannerObj.loadAd(new AdRequest.Builder().build());
			}
		}

		binding = host.binding;
		FrameLayout insetsView = binding.bannerRoot;
		InsetsListener insetsListener = new InsetsListener(null, 0);

		// requestApplyInsets below asks for a new insets dispatch, so the listener installed here
		// receives the current insets.
		ViewCompat.setOnApplyWindowInsetsListener(insetsView, insetsListener);

		binding = host.binding;

		ViewCompat.requestApplyInsets(binding.bannerRoot);
	}

}
