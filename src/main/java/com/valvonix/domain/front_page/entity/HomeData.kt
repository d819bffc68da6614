/*
 * Groups home screen data into three sections: news, analytics and info. Each section has an
 * article list, a tab list and a Long idAll value.
 */
package com.valvonix.domain.front_page.entity

import com.valvonix.domain.front_page.repository.model.response.TabResp

data class HomeData(
    val news: List<Article>,
    val analytics: List<Article>,
    val info: List<Article>,
    val newsCategories: List<TabResp>,
    val analyticsCategories: List<TabResp>,
    val infoCategories: List<TabResp>,
    val idAllNews: Long,
    val idAllAnalytics: Long,
    val idAllInfo: Long,
)
