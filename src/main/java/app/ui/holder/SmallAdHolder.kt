package app.ui.holder

import android.widget.FrameLayout
import androidx.appcompat.widget.l_2
import androidx.recyclerview.widget.RecyclerView

/**
 * A small ad holder
 */
class SmallAdHolder internal constructor(val binding: l_2) : RecyclerView.ViewHolder(binding.c as FrameLayout)
