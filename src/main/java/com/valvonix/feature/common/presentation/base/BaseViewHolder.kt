/*
 * Base RecyclerView holder that keeps the last bound item.
 */
package com.valvonix.feature.common.presentation.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<T: Any>(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var item: T

    open fun bind(item: T) {
        this.item = item
    }
}
