/*
 * Feeds a RecyclerView grid from one list that mixes Wallpaper entries with ListAdItem
 * placeholders, choosing a view type for each entry and a holder for each type. insertAds runs at
 * most once. It splices ad placeholders into that list at whole-row intervals read from storage,
 * and it also fixes whether ad holders use the small or the medium template. Views are inflated
 * and wired when holders are created. Each bind then loads a thumbnail through Glide or takes a
 * fresh native ad.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ads.AdManager
import ads.NativeTemplateStyles

import app.misc.AppRequestManager
import app.misc.ProgressHideFallbackCallback
import app.misc.StorageHolder
import app.ui.holder.MediumAdHolder
import app.ui.holder.SmallAdHolder
import app.ui.holder.WallpaperHolder

import binding.ItemListAdBinding
import binding.ItemListAdSmallBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.dorvevik.car.wallpapers.app.App
import com.dorvevik.car.wallpapers.app.ads.MediumNativeTemplateView
import com.dorvevik.car.wallpapers.app.ads.SmallNativeTemplateView
import com.dorvevik.car.wallpapers.app.model.ListAdItem
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import com.mustang.wallpapers.app.R

import layoutbinding.WallpaperItemBinding


class WallpaperAdapter(
    items: ArrayList<Any>,
    listener: WallpaperClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the caller's list itself, not a copy, so insertAds changes what the caller sees. Any
     * outside change must be reported to this adapter.
     */
    val items: MutableList<Any> = items

    val listener: WallpaperClickListener = listener

    /**
     * Set on the first insertAds call, so later calls return at once and never add a second round
     * of placeholders.
     */
    private var adsLoaded = false

    // Тип отображения рекламы (1 — маленькая)
    private var adViewType = 1

    /**
     * Also sets adViewType, which onCreateViewHolder reads when it builds ad holders. Ad holders
     * created before this call use the default small template.
     */
    fun insertAds() {
        if (adsLoaded) return
        adsLoaded = true

        // Получение типа отображения рекламы
        adViewType = StorageHolder.storage.getDouble("native_ads_type").toInt()

        val numColumnsInGrid = App.instance.resources.getInteger(R.integer.main_row_count)
        // Получение кол-ва строк для помещения рекламы
        val everyNRows = StorageHolder.storage.getDouble("native_ad_row_placement").toInt()

        // Все вставки
        if (everyNRows != 0) {
            // With 2 columns and 2 rows the step is 4. For 10 items the loop starts at 9 - 9 % 4 =
            // 8 and inserts at 8, then at 4. Going downward keeps the lower targets valid, because
            // each insert shifts only later entries. An empty list gives a start of 0, so nothing
            // is inserted.
            val step = numColumnsInGrid * everyNRows
            // С конца списка, с шагом в целое число строк, не доходя до первого элемента
            for (i in (items.size - 1 - (items.size - 1) % step) downTo 1 step step) {
                items.add(i, ListAdItem())
                notifyItemInserted(i)
            }
        }
    }

    interface WallpaperClickListener {
        fun onWallpaperClick(wallpaper: Wallpaper)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Anything that is not a ListAdItem gets the wallpaper type, and each value must match a
     * branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is ListAdItem -> ITEM_VIEW_LIST_AD
        else -> ITEM_VIEW_WALLPAPER
    }

    // Изменяем отображение в Holder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(val entity = items[position]) {

            // Обычные обои
            is Wallpaper -> {
                holder as WallpaperHolder

                // Reset on every bind, because a recycled holder may still have the bar hidden
                // from its previous image.
                holder.binding.loadingProgressBar.visibility = View.VISIBLE

                // Описание обоев
                holder.binding.wallpaperHolder.contentDescription = entity.tags.toString()

                // Загрузчик изображений
                (Glide.with(holder.binding.wallpaperHolder) as AppRequestManager)
                    .load(entity.placeholderLink)
                    .centerInside()
                    .addListener(ProgressHideFallbackCallback(holder.binding.loadingProgressBar))
                    .signature(ObjectKey(entity.placeholderLink))
                    .into(holder.binding.wallpaperHolder)
            }

            // Реклама
            is ListAdItem -> {

                // Большая реклама (в блоке)
                if (holder is MediumAdHolder) {
                    // Every bind takes a new ad from AdManager. Scrolling a slot away and back
                    // shows another ad, or hides the slot when the poll returns null.
                    val nativeAd = AdManager.pollNativeAd()
                    if (nativeAd != null) {
                        holder.binding.adContainer.visibility = View.VISIBLE
                        // The ad this recycled view showed before is destroyed and cleared before
                        // the new one is set.
                        holder.binding.adView.nativeAd?.destroy()
                        holder.binding.adView.nativeAd = null
                        holder.binding.adView.setNativeAd(nativeAd)
                    } else {
                        holder.binding.adContainer.visibility = View.GONE
                    }
                // Маленькая реклама (в полоске)
                } else if (holder is SmallAdHolder) {
                    val nativeAd = AdManager.pollNativeAd()
                    if (nativeAd != null) {
                        holder.binding.adContainer.visibility = View.VISIBLE
                        holder.binding.adView.nativeAd?.destroy()
                        holder.binding.adView.nativeAd = null
                        holder.binding.adView.setNativeAd(nativeAd)
                    } else {
                        holder.binding.adContainer.visibility = View.GONE
                    }
                }
            }
        }
    }

    // Изменяем элемент в Holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {

        // Реклама
        ITEM_VIEW_LIST_AD -> {

            // Стиль реклам
            val nts = NativeTemplateStyles()

            // Any value other than 1 gives the medium template.
            if (adViewType == 1) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_ad_small, parent, false)

                // A missing adView fails here, naming the resource, rather than later during bind.
                val adView = view.findViewById<SmallNativeTemplateView>(R.id.adView)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adView))
                val binding = ItemListAdSmallBinding(view as FrameLayout, adView)
                adView.setStyles(nts)

                SmallAdHolder(binding)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_ad, parent, false)

                val adView = view.findViewById<MediumNativeTemplateView>(R.id.adView)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adView))
                val binding = ItemListAdBinding(7, view as FrameLayout, adView)
                adView.setStyles(nts)

                MediumAdHolder(binding)
            }
        }

        else -> {

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wallpaper, parent, false)
            val layout = view as ConstraintLayout

            val loadingProgressBar = view.findViewById<ProgressBar>(R.id.loadingProgressBar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loadingProgressBar))
            val wallpaperHolder = view.findViewById<ImageView>(R.id.wallpaperHolder)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.wallpaperHolder))

            // Используем View Binding
            val binding = WallpaperItemBinding(
                root = layout,
                layout = layout,
                loadingProgressBar = loadingProgressBar,
                wallpaperHolder = wallpaperHolder,
                kind = 3
            )

            // The click listener is attached once here rather than in bind, so a recycled holder
            // keeps a single listener. The handler receives this holder and the adapter.
            WallpaperHolder(binding).apply {
                binding.wallpaperHolder.setOnClickListener(
                    WallpaperClickHandler(this, this@WallpaperAdapter)
                )
            }
        }
    }

    private companion object {
        /**
         * These codes link getItemViewType to onCreateViewHolder. Any code other than
         * ITEM_VIEW_LIST_AD produces a wallpaper holder.
         */
        const val ITEM_VIEW_WALLPAPER = 0
        const val ITEM_VIEW_LIST_AD = 1
    }
}
