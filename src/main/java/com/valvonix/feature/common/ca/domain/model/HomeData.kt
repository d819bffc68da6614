/*
 * Groups three article lists (news, analytics and info), each with its TabResp category list and a
 * Long idAll value. It also holds the currency pairs and a nullable websocket string.
 */
package com.valvonix.feature.common.ca.domain.model

import com.valvonix.feature.common.ca.data.server.response.TabResp
import com.valvonix.quotescore.data.CurrencyPair

data class HomeData(
    val news: List<Article>,
    val analytics: List<Article>,
    val newsCategories: List<TabResp>,
    val analyticsCategories: List<TabResp>,
    val idAllNews: Long,
    val idAllAnalytics: Long,
    val symbols: List<CurrencyPair>,
    val websocket: String?,
    val info: List<Article>,
    val idAllInfo: Long,
    val infoCategories: List<TabResp>
)
