/*
 * Loads article lists and single articles through the repository, maps each response item to an
 * Article model and hands results to callbacks instead of returning them. List loads take the next
 * page from the response via getNextPage, and the caller passes that back as page to continue.
 * Only getAllAnalyticsWithMonthly runs inside execute with onState; the other loads call the
 * repository directly.
 */
package com.valvonix.feature.article.ca.domain.interactor

import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.article.ca.data.repository.ArticlesRepository
import com.valvonix.feature.article.ca.domain.mapper.ArticlesMapper
import com.valvonix.feature.article.util.getNextPage
import com.valvonix.feature.common.ca.domain.interactor.BaseInteractor
import com.valvonix.feature.common.ca.domain.model.Article

class ArticlesInteractor(
    private val articlesRepository: ArticlesRepository,
    private val articlesMapper: ArticlesMapper,
    private val preferenceStorage: PreferenceStorage,
    errorHandler: ErrorHandler,
) : BaseInteractor(errorHandler) {

    suspend fun getArticles(
        category: String,
        onSuccess: (List<Article>, Int?) -> Unit,
        page: Int = 1,
        local: String = preferenceStorage.local.variant,
    ) {
        val response =
            articlesRepository.getArticles(category, page, local)
        // Items are sorted newest first by date. A null body gives an empty list, so onSuccess
        // still fires, and the next page still comes from the same response.
        val articles =
            response.body()?.map { articlesMapper.toModel(it) }?.sortedByDescending { it.date }
                ?: emptyList()
        val nextPage = response.getNextPage(page)
        onSuccess(
            articles,
            nextPage,
        )
    }

    /**
     * Same flow as the String overload, but the category is given by numeric id.
     */
    suspend fun getArticles(
        category: Long,
        onSuccess: (List<Article>, Int?) -> Unit,
        page: Int = 1,
        local: String = preferenceStorage.local.variant,
    ) {
        val response = articlesRepository.getArticles(category, page, local)
        val articles =
            response.body()?.map { articlesMapper.toModel(it) }?.sortedByDescending { it.date }
                ?: emptyList()
        val nextPage = response.getNextPage(page)
        onSuccess(
            articles,
            nextPage,
        )
    }

    suspend fun getArticle(
        id: Long,
        onSuccess: (Article) -> Unit,
        lang: String = preferenceStorage.local.variant,
    ) {
        // The mapped article goes straight to onSuccess, with no empty or null check here.
        onSuccess(articlesMapper.toModel(articlesRepository.getArticle(id)))
    }

    suspend fun getAllAnalyticsWithMonthly(
        lang: String = "en",
        сategories: List<Long>,
        perPage: Long,
        onSuccess: (List<Article>, List<Article>?, Int?, Int?) -> Unit,
        onState: (state: State) -> Unit,
        articlePage: Int? = 1,
        monthlyPage: Int? = 1,
    ) {
        execute(onState) {
            var lastPageAllAnalytics: Int? = null
            // No request is made when there is no page to load
            val allAnalyticsResponse = articlePage?.let { page ->
                articlesRepository
                    .getArticles(сategories, page, lang)
            }
            // Unlike the other list loads, these results keep repository order and are not sorted
            // by date.
            val allAnalytics = allAnalyticsResponse?.body()?.let { articles ->
                articles.map { articlesMapper.toModel(it) }
            } ?: emptyList()

            // Stays null when articlePage is null: no request is made, the list is empty and no
            // next page is reported.
            lastPageAllAnalytics = allAnalyticsResponse?.getNextPage(articlePage)

            // Monthly forecast is not loaded and always reported as empty
            val monthlyForecast = emptyList<Article>()

            // The fourth argument, the monthly next page, is always null here.
            onSuccess(
                allAnalytics,
                monthlyForecast,
                lastPageAllAnalytics,
                null,
            )
        }
    }
}
