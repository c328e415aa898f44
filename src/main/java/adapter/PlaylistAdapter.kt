/*
 * Shows a removable list of playlist wallpapers, each row a ConstraintHolder whose image Glide
 * loads from the item's link while a progress bar is visible. onCreateViewHolder builds the rows
 * and wires their tap handler, and onBindViewHolder then fills them by position. The adapter works
 * directly on the mutable list it was given. A tap reports the item to clickListener, removes it
 * from that same list and tells the RecyclerView to animate the removal.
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
import com.bumptech.glide.Glide
import com.mustang.wallpapers.app.R
import layoutbinding.WallpaperItemBinding
import entity.PlaylistItem
import app.ui.holder.ConstraintHolder
import app.ui.holder.ImageLoadListener
import app.ui.PlaylistRemoveListener

class PlaylistAdapter(
    private val playlistItems: MutableList<PlaylistItem>,
    clickListener: PlaylistRemoveListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val clickListener: ItemClickListener = clickListener

    override fun getItemCount(): Int = playlistItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ConstraintHolder
        val element = playlistItems[position]
        item.binding.loadingProgressBar.visibility = View.VISIBLE
        // Clearing first cancels any load still running for the recycled view, so an image from
        // the row's previous item cannot land on it.
        Glide.with(item.itemView).clear(item.binding.wallpaperHolder)
        Glide.with(item.itemView)
            .load(element.link)
            .override(
                (item.itemView.width * 0.7f).toInt(),
                (item.itemView.height * 0.7f).toInt()
            )
            .centerCrop()
            .listener(ImageLoadListener(item))
            .into(item.binding.wallpaperHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_playlist_wallpaper, parent, false)
        val layout = view as ConstraintLayout
        // missingId holds the ID of the lookup about to be tried, so the exception below names the
        // first view the layout lacks.
        var missingId = R.id.loadingProgressBar
        val loadingProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loadingProgressBar)
        if (loadingProgressBar != null) {
            missingId = R.id.wallpaperHolder
            val wallpaperHolder = ViewBindings.findChildViewById<ImageView>(view, R.id.wallpaperHolder)
            if (wallpaperHolder != null) {
                // The inflated root fills both of the binding's first two arguments.
                val viewHolder = ConstraintHolder(WallpaperItemBinding(layout, layout, loadingProgressBar, wallpaperHolder))
                viewHolder.binding.wallpaperHolder.setOnClickListener {
                    // An item already being removed has no position; a second tap on it is ignored.
                    if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The listener runs before removal, so it receives the item while it is still
                    // in the list.
                    clickListener.onItemClick(
                        playlistItems[viewHolder.adapterPosition]
                    )
                    playlistItems.removeAt(viewHolder.adapterPosition)
                    notifyItemRemoved(viewHolder.adapterPosition)
                }
                return viewHolder
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    interface ItemClickListener {
        fun onItemClick(item: PlaylistItem)
    }

}
