/*
 * Forwards article and monthly analytics lookups to Api, passing each call through the inherited
 * request(), so each result follows the method's declared return type: a Retrofit Response or a
 * bare body.
 */
package com.valvonix.data.repository

import com.valvonix.server.Api
import com.valvonix.server.response.AnalyticsMonthlyIdsResp
import com.valvonix.server.response.ArticleResp
import retrofit2.Response

class ArticlesRepository(private val api: Api): BaseRepository() {

    /**
     * Overloads take one category id, a category string or a list of ids, and each reorders its
     * arguments into Api's (categories, lang, page) order.
     */
    suspend fun getArticles(categories: Long, page: Int, lang: String = "en"): Response<List<ArticleResp>> =
        api.getArticles(categories, lang, page).request()

    suspend fun getArticles(categories: String, page: Int, lang: String = "en"): Response<List<ArticleResp>> =
        api.getArticles(categories, lang, page).request()

    suspend fun getArticles(categories: List<Long>, page: Int, lang: String = "en"): Response<List<ArticleResp>> =
        api.getArticles(categories, lang, page).request()

    suspend fun getArticle(id: Long): ArticleResp = api.getArticle(id).request()

    /**
     * Callers that omit id query with the fixed default 2186.
     */
    suspend fun getAnalyticsMonthlyIds(id: Long = 2186): List<AnalyticsMonthlyIdsResp> =
        api.getAnalyticsMonthlyIds(id).request()

    suspend fun getAnalyticsMonthly(tags: Long, perPage: Long, page: Int)
            : Response<List<ArticleResp>> =
        api.getAnalyticsMonthly(tags, perPage, page).request()
}
