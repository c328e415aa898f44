/*
 * Backs a list that mixes Wallpaper rows and DetailsAdItem ad rows in one items list of Any.
 * Callers fill items, and insertAds may then splice ad placeholders in once. getItemViewType maps
 * each entry to WallpaperRow or AdRow, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder either loads the image through GlideApp or attaches the next native ad from
 * AdManager. getWallpaper lets callers read a position without checking whether it holds an ad.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.card.MaterialCardView
import com.dorvevik.car.wallpapers.app.ads.LargeNativeTemplateView
import com.dorvevik.car.wallpapers.app.model.DetailsAdItem
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.mustang.wallpapers.app.R
import ads.AdManager
import ads.NativeTemplateStyles
import templatebinding.ConstraintBinding
import layoutbinding.WallpaperItemBinding
import app.ui.holder.ConstraintRowHolder
import app.ui.holder.TemplateHolder
import util.GlideApp
import app.misc.ProgressHideCallback
import app.misc.StorageHolder

class WallpaperDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<Any> = arrayListOf()

    /**
     * Set on the first insertAds call, so later calls leave the list alone.
     */
    private var adInserted = false

    /**
     * Returns null when the position holds an ad row.
     */
    fun getWallpaper(position: Int): Wallpaper? {
        return items[position] as? Wallpaper
    }

    fun insertAds() {
        if (adInserted) {
            return
        }
        // Set before the step is read, so even a step of 0 uses up the single insertion.
        adInserted = true
        val adStep = StorageHolder.storage.getLong("native_ad_row_placement").toInt()
        // A step of 0 means no ads are placed.
        if (adStep != 0) {
            // walk back from the last step-aligned position, inserting an ad row every adStep items
            for (i in (items.size - 1) - ((items.size - 1) % adStep) downTo 1 step adStep) {
                items.add(i, DetailsAdItem())
                notifyItemInserted(i)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when(items[position]) {
            is Wallpaper -> WallpaperRow
            is DetailsAdItem -> AdRow
            else -> WallpaperRow
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(val item = items[position]) {
            is Wallpaper -> {
                val binding = (holder as ConstraintRowHolder).binding
                binding.loadingProgressBar.visibility = View.VISIBLE
                val wallpaperHolder = binding.wallpaperHolder
                val loadingProgressBar = binding.loadingProgressBar
                GlideApp.with(wallpaperHolder)
                    .load(item.link)
                    .centerInside()
                    .listener(ProgressHideCallback(loadingProgressBar))
                    .signature(ObjectKey(item.link))
                    .into(wallpaperHolder)
            }
            is DetailsAdItem -> (holder as? TemplateHolder)?.let { tHolder ->
                val next = AdManager.pollNativeAd()
                if (next != null) {
                    tHolder.binding.root.visibility = View.VISIBLE
                    val adView = tHolder.binding.adView
                    // The ad a recycled row was already showing is destroyed before the new one is
                    // set.
                    adView.nativeAd?.destroy()
                    adView.nativeAd = null
                    tHolder.binding.adView.setNativeAd(next)
                } else tHolder.binding.root.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var missingId = R.id.detailsItemRoot
        if (viewType == AdRow) {
            val styles = NativeTemplateStyles()
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_details_ad, parent, false)
            val adView = ViewBindings.findChildViewById<LargeNativeTemplateView>(view, R.id.adView)
            if (adView != null) {
                val detailsItemRoot = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.detailsItemRoot)
                if (detailsItemRoot != null) {
                    val viewBinding = ConstraintBinding(view as ConstraintLayout, adView, detailsItemRoot)
                    adView.setStyles(styles)
                    return TemplateHolder(viewBinding)
                }
            } else {
                // Only reached when adView is absent. When detailsItemRoot is absent instead,
                // missingId keeps its initial value for the exception below.
                missingId = R.id.adView
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_details_wallpaper, parent, false)
        val detailsItemRoot = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.detailsItemRoot)
        if (detailsItemRoot != null) {
            missingId = R.id.detailsLoadingProgressBar
            val loadingProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.detailsLoadingProgressBar)
            if (loadingProgressBar != null) {
                missingId = R.id.detailsWallpaperHolder
                val wallpaperHolder = ViewBindings.findChildViewById<ImageView>(view, R.id.detailsWallpaperHolder)
                if (wallpaperHolder != null) {
                    val viewBinding = WallpaperItemBinding(view as ConstraintLayout, detailsItemRoot, loadingProgressBar, wallpaperHolder)
                    return ConstraintRowHolder(viewBinding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private companion object {
        const val AdRow = 1
        const val WallpaperRow = 0
    }
}
