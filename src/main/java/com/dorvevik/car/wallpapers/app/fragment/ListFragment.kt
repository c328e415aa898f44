/*
 * Shows the wallpaper catalog in a grid and mixes native ads into it once they load. onViewCreated
 * restarts the app when the catalog is null. Otherwise it builds a WallpaperAdapter over a copy of
 * the catalog, sizes the grid from a resource count and attaches a span lookup. Ads are inserted
 * immediately when available, or else polled for every three seconds on the main looper. onDetach
 * cancels any queued poll, and onAttach rejects hosts that do not implement HostCallback.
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdManager
import com.dorvevik.car.wallpapers.app.App
import adapter.WallpaperAdapter as WallpapersAdapter
import app.adapters.MultiAdapter
import app.host.handlers.HostCallback
import app.misc.WallpaperCatalog
import app.ui.BaseFragment
import app.ui.GridSpanSizeLookup
import app.ui.WallpaperClickListener
import com.mustang.wallpapers.app.R
import com.mustang.wallpapers.app.databinding.FragmentListBinding

class ListFragment : BaseFragment() {
    private var binding: FragmentListBinding? = null

    var callback: HostCallback? = null

    // Polls until native ads are available, then inserts them into the list adapter
    private var refreshRunnable: Runnable? = object : Runnable {
        override fun run() {
            if (AdManager.nativeAds.isNotEmpty()) {
                // If ads exist but the view or its WallpaperAdapter is gone, the poll simply ends
                // without rescheduling.
                if (binding?.listRecyclerView?.adapter is WallpapersAdapter) {
                    val currentAdapter = binding?.listRecyclerView?.adapter as WallpapersAdapter
                    currentAdapter.insertAds()
                }
            } else {
                // Keeps retrying every 3000 ms while the ad list is empty.
                handler.postDelayed(this, 3000L)
            }
        }
    }

    /**
     * Declared after refreshRunnable, but the runnable reads handler only when it runs, and by
     * then construction is complete.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            callback = context as HostCallback
        } catch (ignored: ClassCastException) {
            throw RuntimeException("Must implement HostCallback")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        callback = null
        // Cancels a pending poll so it cannot run once the fragment is detached. This is null when
        // ads were inserted directly.
        refreshRunnable?.let {
            handler.removeCallbacks(it)
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat
                .setOnApplyWindowInsetsListener(binding!!.listRecyclerView, MultiAdapter(27))

        val wallpapers = WallpaperCatalog.wallpapers
        // Without a catalog the app restarts instead of showing an empty grid, and nothing else is
        // set up.
        if (wallpapers == null) {
            App.instance.restart(view.context)
            return
        }
        val rowCount = App.instance.resources.getInteger(R.integer.main_row_count)
        // The adapter gets its own ArrayList copy, so insertAds can add entries without changing
        // the shared catalog list.
        val adapter = WallpapersAdapter(
                ArrayList<Any>(wallpapers),
                WallpaperClickListener(this)
        )
        // Ads that are already loaded go in before the adapter is attached, and the poller is set
        // to null so the post at the end does nothing.
        if (AdManager.nativeAds.isNotEmpty()) {
            refreshRunnable = null
            adapter.insertAds()
        }

        binding!!.listRecyclerView.setHasFixedSize(true)
        val oldItemAnimator = binding!!.listRecyclerView.itemAnimator
        // Change animations are turned off, so notified item changes redraw without a cross-fade.
        if (oldItemAnimator is DefaultItemAnimator) {
            val itemAnimator = oldItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }
        // The resource count is used as the grid's span count, and the lookup gets the same
        // adapter and count to size each item's span.
        binding!!.listRecyclerView.layoutManager = GridLayoutManager(context, rowCount)
                .apply {
                    spanSizeLookup = GridSpanSizeLookup(adapter, rowCount)
                }
        binding!!.listRecyclerView.adapter = adapter

        // The first run either inserts ads or schedules the next check three seconds later.
        refreshRunnable?.let { handler.post(it) }
    }
}
