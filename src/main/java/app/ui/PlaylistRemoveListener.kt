/*
 * Asks the user to confirm before a clicked playlist item is removed, using a Material alert
 * dialog with yes and no buttons.
 */
package app.ui

import adapter.PlaylistAdapter
import app.host.handlers.LaterDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dorvevik.car.wallpapers.app.fragment.PlaylistFragment
import com.mustang.wallpapers.app.R
import entity.PlaylistItem

class PlaylistRemoveListener(
	val fragment: PlaylistFragment
) : PlaylistAdapter.ItemClickListener {

	override fun onItemClick(item: PlaylistItem) {
		// A fragment with no context, such as a detached one, ignores the click and shows no
		// dialog.
		fragment.context?.let {
			MaterialAlertDialogBuilder(it).apply {
				setTitle(R.string.remove_from_playlist_dialog_title)
				setMessage(R.string.remove_from_playlist_message)
				// Confirming goes to DialogClickListener with code 0 and the item. Cancelling
				// goes to LaterDialogListener with 1.
				setPositiveButton(R.string.remove_from_playlist_yes, DialogClickListener(0, item, fragment))
				setNegativeButton(R.string.remove_from_playlist_no, LaterDialogListener(1))
				show()
			}
		}
	}
}
