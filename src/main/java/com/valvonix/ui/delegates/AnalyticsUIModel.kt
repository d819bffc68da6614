/*
 * Pairs an Article with the color resource that tints its row's date icon.
 */
package com.valvonix.ui.delegates

import androidx.annotation.ColorRes
import com.valvonix.data.model.Article

class AnalyticsUIModel(
    val model: Article,
    @ColorRes val circleColor: Int
)
