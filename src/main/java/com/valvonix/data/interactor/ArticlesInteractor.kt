/*
 * Loads articles through the repository, converts each response item to an Article with the
 * mapper, and returns results through caller callbacks. Each method runs its work inside the base
 * class's execute together with the caller's onState callback, so state reporting is left to that
 * wrapper. Paged methods pass back both the list and a next page number, which getNextPage works
 * out from the response and the page that was requested.
 */
package com.valvonix.data.interactor

import com.valvonix.data.mapper.ArticlesMapper
import com.valvonix.data.model.Article
import com.valvonix.data.repository.ArticlesRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.ext.getNextPage
import com.valvonix.server.ApiAuth
import com.valvonix.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.unclassifiedcommonmodels.State

class ArticlesInteractor(
    private val articlesRepository: ArticlesRepository,
    private val articlesMapper: ArticlesMapper,
    apiAuth: ApiAuth,
    preferenceStorage: PreferenceStorage,
    sharedPreferencesStorage: SharedPreferencesStorage,
    errorHandler: ErrorHandler
) : BaseInteractor(errorHandler, apiAuth, preferenceStorage, sharedPreferencesStorage) {

    suspend fun getArticles(
        category: String,
        onSuccess: (list: List<Article>, nextPage: Int?) -> Unit,
        onState: (state: State) -> Unit,
        page: Int = 1,
        local: String = preferenceStorage.local.language
    ) {
        execute(onState) {
            val response = articlesRepository.getArticles(category, page, local)
            // A null body gives an empty list instead of failing; otherwise items are ordered
            // newest first by date.
            val result = response.body()?.map { articlesMapper.toModel(it) }?.sortedByDescending { it.date } ?: listOf()
            onSuccess(result, response.getNextPage(page))
        }
    }

    suspend fun getArticles(
        category: Long,
        onSuccess: (list: List<Article>, nextPage: Int?) -> Unit,
        onState: (state: State) -> Unit,
        page: Int = 1,
        local: String = preferenceStorage.local.language
    ) {
        execute(onState) {
            // Same flow as the String overload, but the category is selected by a numeric id.
            val response = articlesRepository.getArticles(category, page, local)
            val result = response.body()?.map { articlesMapper.toModel(it) }?.sortedByDescending { it.date } ?: listOf()
            onSuccess(result, response.getNextPage(page))
        }
    }

    suspend fun getArticle(
        id: Long,
        onSuccess: (article: Article) -> Unit,
        onState: (state: State) -> Unit,
        lang: String = preferenceStorage.local.language,
    ) {
        execute(onState) {
            val response = articlesRepository.getArticle(id)
            // The whole response is mapped as a single item, unlike the list methods, which map
            // each element of the body.
            val result = articlesMapper.toModel(response)
            onSuccess(result)
        }
    }

    suspend fun getAllAnalyticsWithMonthly(
        lang: String = "en",
        сategories: List<Long>,
        perPage: Long,
        onSuccess: (analytics: List<Article>, monthlyForecast: List<Article>, articleNextPage: Int?, monthlyNextPage: Int?) -> Unit,
        onState: (state: State) -> Unit,
        articlePage: Int? = 1,
        monthlyPage: Int? = 1
    ) {
        execute(onState) {
            // A null articlePage skips the request, so articles stays null and parsedArticles
            // becomes empty; unlike getArticles, the results are left unsorted.
            val articles = articlePage?.let { articlesRepository.getArticles(сategories, articlePage, lang) }
            val parsedArticles = articles?.body()?.map { articlesMapper.toModel(it) } ?: listOf()

            // Monthly forecast is not requested; it is always reported as empty.
            val monthly = listOf<Article>()

            // The monthly next page is always null, and the article next page is null whenever no
            // request was made.
            onSuccess(parsedArticles, monthly, articles?.getNextPage(articlePage), null)
        }
    }
}
