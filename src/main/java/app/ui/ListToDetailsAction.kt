/*
 * Navigation action from the list screen to the details screen that carries a single url argument.
 * Two actions are equal when their urls match, which keeps equals consistent with hashCode.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mustang.wallpapers.app.R

class ListToDetailsAction(val url: String = "") : NavDirections {

	override val actionId: Int = R.id.action_listFragment_to_detailsFragment

	/**
	 * A new Bundle is built on every read.
	 */
	override val arguments: Bundle
		get() {
			val result = Bundle()
			result.putString("url", this.url)
			return result
		}

	override fun toString() = "ActionListFragmentToDetailsFragment(url=$url)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ListToDetailsAction) return false

		if (url != other.url) return false

		return true
	}

	override fun hashCode() = url.hashCode()
}
