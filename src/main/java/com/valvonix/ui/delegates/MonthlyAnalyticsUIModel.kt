/*
 * Wraps an Article so the analytics delegate selects these rows by type.
 */
package com.valvonix.ui.delegates

import com.valvonix.data.model.Article

class MonthlyAnalyticsUIModel(
    val model: Article
)
