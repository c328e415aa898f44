/*
 * Wraps a ConstraintBinding in a RecyclerView holder. Construction throws unless the root is a
 * ConstraintLayout.
 */
package app.ui.holder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import templatebinding.ConstraintBinding

class TemplateHolder internal constructor(val binding: ConstraintBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
