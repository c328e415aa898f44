package app.ui.holder

import androidx.recyclerview.widget.RecyclerView

import binding.ItemListAdBinding

/**
 * A medium ad holder
 */
class MediumAdHolder internal constructor(val binding: ItemListAdBinding) : RecyclerView.ViewHolder(binding.adContainer)
