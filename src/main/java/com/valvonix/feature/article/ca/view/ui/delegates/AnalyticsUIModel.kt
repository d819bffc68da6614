/*
 * Pairs an article with the color resource that tints its row icon.
 */
package com.valvonix.feature.article.ca.view.ui.delegates

import androidx.annotation.ColorRes
import com.valvonix.feature.common.ca.domain.model.Article

class AnalyticsUIModel(val model: Article, @ColorRes val circleColor: Int)
