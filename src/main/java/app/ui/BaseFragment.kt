/*
 * Abstract base for the app's fragments; it adds nothing to Fragment.
 */
package app.ui

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
