/*
 * Maps each status kind to its drawable. StateStatusBlock picks the tint and the test tag from the
 * entry.
 */
package com.valvonix.uikit.design_system.view.status_block

import androidx.annotation.DrawableRes
import com.valvonix.uikit.R

enum class StateIconType(@DrawableRes val iconId: Int) {
    Error(R.drawable.ic_ds_warning_circle),
    Empty(R.drawable.ic_ds_search),
    Success(R.drawable.ic_ds_tick_circle),
    Warning(R.drawable.ic_ds_warning_triangle),
}
