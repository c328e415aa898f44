package app.ui.holder

import binding.ItemListAdSmallBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A small ad holder
 */
class SmallAdHolder internal constructor(val binding: ItemListAdSmallBinding) : RecyclerView.ViewHolder(binding.adContainer)
