/*
 * Handles clicks on the details screen in one of two modes chosen by the action code. Code 0
 * closes the screen: it pops the current destination on the NavController found by
 * findNavController. Any other code reads the page shown in the details pager. If that page maps
 * to a wallpaper, it opens an ApplyBottomSheet and passes the wallpaper's link under
 * "wallpaper_url".
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import apply.sheet.ApplyBottomSheet
import com.dorvevik.car.wallpapers.app.fragment.DetailsFragment

class DetailsClickListener(
    val fragment: DetailsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The listener is removed before navigating, so a second quick tap on the same
                // view cannot pop the back stack again.
                v.setOnClickListener(null)
                val navController = findNavController()
                // Pops the current destination off the back stack, if there is one
                if (navController.currentBackStackEntry != null) {
                    val destination = navController.currentDestination!!
                    // Passing true makes the pop inclusive, so the current destination itself is
                    // removed and the previous one shows.
                    navController.popBackStack(destination.id, true)
                }
            }
            else -> {
                val binding = fragment.binding!!
                val currentItem = binding.detailsViewPager.currentItem
                // The index is checked against the adapter size, so an empty adapter skips the
                // sheet. For example, currentItem 0 with itemCount 0 does nothing.
                if (currentItem >= 0 && currentItem < fragment.adapter.itemCount) {
                    val wallpaper = fragment.adapter.getWallpaper(currentItem)
                    if (wallpaper != null) {
                        val bundle = Bundle()
                        bundle.putString("wallpaper_url", wallpaper.link)
                        val sheet = ApplyBottomSheet()
                        sheet.arguments = bundle
                        // The child fragment manager ties the sheet to the details fragment rather
                        // than to the activity.
                        sheet.show(fragment.childFragmentManager, "ApplyBottomSheet")
                    }
                }
            }
        }
    }

    // Walks up the fragment hierarchy looking for a NavHostFragment, then falls back to the views
    private fun findNavController(): NavController {
        var current: Fragment? = fragment
        while (current != null) {
            if (current is NavHostFragment) {
                return current.navController
            }
            // The parent manager's primary navigation fragment is checked at each level, so a
            // sibling NavHostFragment is found as well as an ancestor.
            val primary = current.parentFragmentManager.primaryNavigationFragment
            if (primary is NavHostFragment) {
                return primary.navController
            }
            current = current.parentFragment
        }
        val view = fragment.view
        if (view != null) {
            return Navigation.findNavController(view)
        }
        // A DialogFragment with no view falls back to its dialog window. Without either, the
        // lookup throws.
        val decorView = (fragment as? DialogFragment)?.dialog?.window?.decorView
            ?: throw IllegalStateException("Fragment $fragment does not have a NavController set")
        return Navigation.findNavController(decorView)
    }
}
