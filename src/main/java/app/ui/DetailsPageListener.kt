/*
 * Reacts to page changes in the details pager by syncing the action buttons and the blurred
 * background with the selected item. For a Wallpaper, the share, apply and playlist buttons are
 * shown and enabled, and the fragment's callback is told about the selection. The playlist button
 * is marked selected when the playlist DAO counts at least one entry with the same link. The
 * background fades out over 300 ms, loads the item's placeholder image with a blur, then fades
 * back in over 400 ms. Any other item hides and disables all three buttons.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.misc.AppRequestManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.dorvevik.car.wallpapers.app.database.AppDatabase
import com.dorvevik.car.wallpapers.app.fragment.DetailsFragment
import com.dorvevik.car.wallpapers.app.model.Wallpaper
import jp.wasabeef.glide.transformations.BlurTransformation

class DetailsPageListener(
    val fragment: DetailsFragment,
    val crossFadeFactory: DrawableCrossFadeFactory
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The position indexes the adapter's items list directly, so it must lie within that list.
        val item = fragment.adapter.items[position]
        if (item is Wallpaper) {
            fragment.binding!!.shareButton.visibility = View.VISIBLE
            fragment.binding!!.applyButton.visibility = View.VISIBLE
            fragment.binding!!.playlistButton.visibility = View.VISIBLE
            fragment.binding!!.shareButton.isEnabled = true
            fragment.binding!!.applyButton.isEnabled = true
            fragment.binding!!.playlistButton.isEnabled = true
            fragment.callback?.onWallpaperSelected(item)
            fragment.binding!!.playlistButton.isSelected = AppDatabase.database.getPlaylistDao().countByLink(item.link) > 0
            // The fade starts from the image's current alpha, so a fade interrupted by a quick
            // swipe continues from where it stopped.
            ObjectAnimator.ofFloat(fragment.binding!!.backgroundImage, "alpha", fragment.binding!!.backgroundImage.alpha, 0F).apply {
                duration = 300
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The view may be destroyed during the 300 ms fade. A missing binding then
                        // skips the image load and the fade-in.
                        val binding = fragment.binding ?: return
                        (Glide.with(binding.backgroundImage) as AppRequestManager)
                            .load(item.placeholderLink)
                            .transition(DrawableTransitionOptions().transition(crossFadeFactory))
                            .transform(BlurTransformation(50, 3))
                            .into(fragment.binding!!.backgroundImage)
                        ObjectAnimator.ofFloat(fragment.binding!!.backgroundImage, "alpha", fragment.binding!!.backgroundImage.alpha, 1F).apply {
                            duration = 400
                            start()
                        }
                    }
                })
                start()
            }
        } else {
            // INVISIBLE rather than GONE keeps the buttons' layout space, so the row does not
            // shift between pages.
            fragment.binding!!.shareButton.visibility = View.INVISIBLE
            fragment.binding!!.applyButton.visibility = View.INVISIBLE
            fragment.binding!!.playlistButton.visibility = View.INVISIBLE
            fragment.binding!!.shareButton.isEnabled = false
            fragment.binding!!.applyButton.isEnabled = false
            fragment.binding!!.playlistButton.isEnabled = false
        }
    }
}
