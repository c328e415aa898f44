/*
 * Wraps a WallpaperItemBinding in a RecyclerView holder. Every kind value casts the binding root
 * to ConstraintLayout the same way, so kind has no effect.
 */
package app.ui.holder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import layoutbinding.WallpaperItemBinding

/**
 * A holder for wallpapers
 */
class ConstraintRowHolder internal constructor(val binding: WallpaperItemBinding) : RecyclerView.ViewHolder(
    when (binding.kind) {
        1 -> binding.root as ConstraintLayout
        else -> binding.root as ConstraintLayout
    }
)
