/*
 * Shows the wallpaper catalog in a swipeable pager where neighbouring pages peek in, opening on
 * the wallpaper whose link matches the url argument. onAttach requires the host to implement
 * HostCallback, onCreate reads the url, and onViewCreated fills the lazily created adapter from
 * WallpaperCatalog and wires up the pager and buttons. Native ads are inserted at once if
 * AdManager already holds some. Otherwise updateRunnable polls on the main looper every three
 * seconds until they arrive, and onDetach cancels any poll still queued.
 */
package com.dorvevik.car.wallpapers.app.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import ads.AdManager
import com.dorvevik.car.wallpapers.app.App
import adapter.WallpaperDetailsAdapter as DetailsAdapter
import com.dorvevik.car.wallpapers.app.host.handlers.FavoriteClickListener
import app.host.handlers.HostCallback
import app.misc.WallpaperCatalog
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import app.ui.BaseFragment
import app.ui.DetailsClickListener
import app.ui.DetailsPageListener
import com.dorvevik.car.wallpapers.app.ui.InsetsListener
import com.dorvevik.car.wallpapers.app.ui.PageAnimator
import app.ui.PageSelection
import apply.sheet.ApplyClickListener
import com.mustang.wallpapers.app.R
import com.mustang.wallpapers.app.databinding.FragmentDetailsBinding

class DetailsFragment : BaseFragment() {
    var binding: FragmentDetailsBinding? = null

    private var wallpapers: List<Wallpaper>? = null

    var callback: HostCallback? = null

    private val adapterLazy = lazy(AdapterFactory::create)

    private var wallpaperUrl: String = ""

    private val handler = Handler(Looper.getMainLooper())

    // Polls until native ads are available, then inserts them into the pager adapter
    private var updateRunnable: Runnable? = object : Runnable {
        override fun run() {
            // Ads are inserted only while the pager is bound to a DetailsAdapter. If ads exist but
            // the view is gone, neither branch runs and polling ends without a retry.
            if (AdManager.nativeAds.isNotEmpty() && binding?.detailsViewPager?.adapter is DetailsAdapter) {
                val currentAdapter = binding?.detailsViewPager?.adapter as DetailsAdapter
                currentAdapter.insertAds()
            } else if (AdManager.nativeAds.isEmpty()) {
                // Reschedules itself every 3000 ms for as long as no native ads are loaded.
                handler.postDelayed(this, 3000L)
            }
        }
    }

    val adapter : DetailsAdapter
        get() = adapterLazy.value

    /**
     * Casting the host context fails fast with a RuntimeException if the activity does not
     * implement HostCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as HostCallback
        } catch (ignored: ClassCastException) {
            throw RuntimeException("Must implement HostCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments, or without a url key, wallpaperUrl keeps its initial value.
            wallpaperUrl = it.getString("url", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view, and code after
        // this point must not use binding!!.
        binding = null
    }

    override fun onDetach() {
        callback = null
        // Removes any queued poll so it cannot run after detachment. If ads were inserted
        // directly, updateRunnable is null and there is nothing to remove.
        updateRunnable?.let { handler.removeCallbacks(it) }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, InsetsListener(this, 9))

        // If the catalog is null, the pager is left without an adapter, but the buttons below are
        // still wired.
        wallpapers = WallpaperCatalog.wallpapers
        if (wallpapers != null) {
            binding!!.detailsViewPager.offscreenPageLimit = 1
            val pageMarginPx = App.instance.resources.getDimensionPixelSize(R.dimen.size_40_dp)
            // Neighbouring pages peek in by a third of the margin dimension, and integer division
            // drops the remainder, so a 121 px margin gives a 40 px hidden width.
            val pageHiddenWidthPx = App.instance.resources.getDimensionPixelSize(R.dimen.size_40_dp) / 3

            // Items are replaced in place with clear and addAll because the lazy adapter outlives
            // the view and may still hold items from an earlier onViewCreated.
            val wallpapersWithAds = mutableListOf<Any>().apply { addAll(wallpapers!!) }

            adapter.items.clear()
            adapter.items.addAll(wallpapersWithAds)
            adapter.notifyDataSetChanged()
            // When ads are already loaded they are inserted now and the poller is set to null,
            // which turns the later post into a no-op.
            if (AdManager.nativeAds.isNotEmpty()) {
                updateRunnable = null
                adapter.insertAds()
            }
            binding!!.detailsViewPager.adapter = adapter
            binding!!.detailsViewPager.setPageTransformer(PageSelection(pageHiddenWidthPx, pageMarginPx))

            binding!!.detailsViewPager.registerOnPageChangeCallback(DetailsPageListener(this, PageAnimator(300, true)))

            // Searches the mixed items for the requested link, skipping entries that are not
            // Wallpaper. A result of -1 falls back to DEFAULT_POSITION, and the jump is not
            // animated.
            val wallpaperPosition = adapter.items.indexOfFirst { (it as? Wallpaper)?.link == wallpaperUrl }
            binding!!.detailsViewPager.setCurrentItem(if (wallpaperPosition != -1) wallpaperPosition else DEFAULT_POSITION, false)

            // The first run either inserts ads or reschedules itself.
            updateRunnable?.let { handler.post(it) }
        }

        // Each button gets a listener built from this fragment and a numeric code, and back and
        // apply share DetailsClickListener with codes 0 and 1.
        binding!!.backBtn.setOnClickListener(DetailsClickListener(this, 0))
        binding!!.shareButton.setOnClickListener(ApplyClickListener(this, 2))
        binding!!.playlistButton.setOnClickListener(FavoriteClickListener(this, 2))
        binding!!.applyButton.setOnClickListener(DetailsClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
