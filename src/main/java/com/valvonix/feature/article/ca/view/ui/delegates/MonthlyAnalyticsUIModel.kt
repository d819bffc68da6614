/*
 * Wraps an article for the monthly row, with no extra display data.
 */
package com.valvonix.feature.article.ca.view.ui.delegates

import com.valvonix.feature.common.ca.domain.model.Article

class MonthlyAnalyticsUIModel(val model: Article)
