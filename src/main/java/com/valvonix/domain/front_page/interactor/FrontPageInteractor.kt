package com.valvonix.domain.front_page.interactor

import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.front_page.entity.Article
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.entity.Categories
import com.valvonix.domain.front_page.entity.HomeData
import com.valvonix.domain.front_page.mapper.toModel
import com.valvonix.domain.front_page.repository.FrontPageLocalRepository
import com.valvonix.domain.front_page.repository.FrontPageRemoteRepository
import com.valvonix.domain.front_page.repository.model.response.DataResp
import com.valvonix.domain.front_page.util.ArticleUtil
import com.valvonix.domain.util.interactor.DateTimeInteractor

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

object FrontPageInteractor {
    private val frontPageRemoteRepository = FrontPageRemoteRepository
    internal val frontPageLocalRepository = FrontPageLocalRepository
    private val configInteractor = ConfigInteractor
    private val languageInteractor = LanguageInteractor()

    /**
     * The default language is read on each call, not once.
     */
    fun getFrontData(lang: String = languageInteractor.getCurrentIsoLanguage()): Flow<HomeData> {
        return frontPageRemoteRepository.getFrontPage(lang).transform {
            // At most three news items are mapped. The filter may drop some of them, while
            // analytics and info keep all three.
            val newsList = it.data?.news?.take(3)?.map { article -> article.toModel() } ?: emptyList()
            val news = ArticleUtil.filterArticles(newsList)

            val analytics = it.data?.analytics?.take(3)?.map { article -> article.toModel() } ?: emptyList()

            val infoList =
                it.data?.info?.take(3)?.map { article -> article.toModel() } ?: emptyList()

            // Missing categories become empty tab lists, and missing home IDs become 0L.
            val homeData = HomeData(
                news = news,
                analytics = analytics,
                info = infoList,
                newsCategories = it.categories?.news?.tabs ?: emptyList(),
                analyticsCategories = it.categories?.analytics?.tabs ?: emptyList(),
                infoCategories = it.categories?.info?.tabs ?: emptyList(),
                idAllNews = it.categories?.news?.home?.id ?: 0L,
                idAllAnalytics = it.categories?.analytics?.home?.id ?: 0L,
                idAllInfo = it.categories?.info?.home?.id ?: 0L,
            )

            // The snapshot is cached before it is emitted, so `getFrontDataFlow()` and
            // `isLoadedFrontPageData()` already see it when collectors receive it.
            frontPageLocalRepository.setHomeData(homeData)
            emit(homeData)
        }
    }

    /**
     * Unlike `getFrontData`, this result is not written to the local repository.
     */
    fun fetchArticle(articleId: Long): Flow<Article> =
        frontPageRemoteRepository.fetchArticle(id = articleId).map {
            toModel(it)
        }

    /**
     * Reads only the local cache and returns null if the article is not stored there.
     */
    fun getArticle(articleId: Long): Article? = frontPageLocalRepository.getArticle(articleId)?.toModel()
    fun addArticles(news: List<ArticleResp>) {
        frontPageLocalRepository.addArticles(news)
    }

    fun getAllCategories(): Categories {
        return frontPageLocalRepository.getAllCategories()
    }

    fun getSelectedArticleType(): StateFlow<ArticleType?> = frontPageLocalRepository.selectedArticle
    fun getSelectedCategoryId(): StateFlow<Long?> = frontPageLocalRepository.selectedCategoryId
    fun getFrontDataFlow() = frontPageLocalRepository.homeDataFlow
    fun getSelectedArticleId() = frontPageLocalRepository.selectedArticleId
    fun setSelectedCategoryId(categoryId: Long?) = frontPageLocalRepository.setSelectedCategoryId(categoryId)
    fun rebuild(categories: List<String>) = frontPageLocalRepository.rebuild(categories = categories)
    fun setSelectedArticle(articleId: Long?) = frontPageLocalRepository.setSelectedArticle(articleId)
    fun setArticleType(articleType: ArticleType) = frontPageLocalRepository.setArticleType(articleType)
    /**
     * True once any `HomeData` has been stored in the flow.
     */
    fun isLoadedFrontPageData(): Boolean {
        return frontPageLocalRepository.homeDataFlow.value != null
    }

    fun clear() {
        frontPageLocalRepository.clear()
    }

    fun clearPager() {
        frontPageLocalRepository.clearPager()
    }

    /**
     * A null id becomes 0. A null date becomes the current time, but `dateStr` stays empty in that
     * case.
     */
    internal fun DataResp.Article.toModel(): Article {
        // The endpoint loses its last character before being passed on, for example a trailing
        // "/". If the endpoint is null, null is passed.
        return Article(
            id = this.id ?: 0,
            content = this.content ?: "",
            title = this.title ?: "",
            date = this.date ?: Date(),
            excerpt = "",
            formattedDate = this.date?.let { with(DateTimeInteractor) { it.toStringForUi() } } ?: "",
            url = url ?: "",
            categories = this.categories ?: emptyList(),
            imageUrl = "${configInteractor.getConfig().configPlatform.configEndPoint.wpEndPoint?.dropLast(1)}${this.featuredImage}",
            tags = this.tags,
        )
    }
}
