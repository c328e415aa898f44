/*
 * Pads a view with the system bar insets each time insets are dispatched; any kind other than 0
 * overwrites all four paddings with the bar sizes.
 */
package com.dorvevik.car.wallpapers.app.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/**
 * Keeps a screen's content clear of the system bars by padding its view with their insets; kind 0
 * pads the bottom only, for views at the bottom of the screen.
 */
class InsetsListener(val fragment: Fragment?, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        if (kind == 0) view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
        else view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // Nothing is consumed; the same insets are handed back.
        return insets
    }
}
