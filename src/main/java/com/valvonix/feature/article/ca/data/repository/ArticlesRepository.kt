/*
 * Wraps the article and monthly-analytics endpoints of Api, passing each Api call's result through
 * the inherited request; some methods return the Retrofit Response wrapper and others a plain
 * body.
 */
package com.valvonix.feature.article.ca.data.repository

import com.valvonix.feature.common.ca.data.repository.BaseRepository
import com.valvonix.feature.common.ca.data.server.Api
import com.valvonix.feature.common.ca.data.server.response.AnalyticsMonthlyIdsResp
import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import retrofit2.Response

/**
 * Keeps no state beyond the injected Api, so each call is independent.
 */
class ArticlesRepository(
    private val api: Api,
) : BaseRepository() {
    /**
     * The three getArticles overloads differ only in the type of categories; lang defaults to
     * "en", and page is moved to last place when forwarded.
     */
    suspend fun getArticles(categories: Long, page: Int, lang: String = "en"): Response<List<ArticleResp>> = request(
        api.getArticles(categories, lang, page)
    )

    suspend fun getArticles(categories: String, page: Int, lang: String = "en"): Response<List<ArticleResp>> = request(
        api.getArticles(categories, lang, page)
    )

    /**
     * Named arguments keep the list overload's order explicit.
     */
    suspend fun getArticles(categories: List<Long>, page: Int, lang: String = "en"): Response<List<ArticleResp>> = request(
        api.getArticles(
            categoryIds = categories,
            lang = lang,
            page = page
        )
    )

    suspend fun getArticle(id: Long): ArticleResp = request(
        api.getArticle(id)
    )

    /**
     * Callers that pass nothing get id 2186.
     */
    suspend fun getAnalyticsMonthlyIds(id: Long = 2186): List<AnalyticsMonthlyIdsResp> = request(
        api.getAnalyticsMonthlyIds(id)
    )

    /**
     * Forwards tags, perPage and page in the same order.
     */
    suspend fun getAnalyticsMonthly(tags: Long, perPage: Long, page: Int): Response<List<ArticleResp>> = request(
        api.getAnalyticsMonthly(
            tags,
            perPage,
            page
        )
    )
}
