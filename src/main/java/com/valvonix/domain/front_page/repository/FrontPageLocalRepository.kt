package com.valvonix.domain.front_page.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import com.valvonix.domain.front_page.entity.ArticleType
import com.valvonix.domain.front_page.entity.ArticleType.ANALYTICS
import com.valvonix.domain.front_page.entity.ArticleType.NEWS_AND_INFO
import com.valvonix.domain.front_page.entity.Categories
import com.valvonix.domain.front_page.entity.HomeData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object FrontPageLocalRepository {

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Keeps insertion order; a repeated id replaces the stored article but keeps its original
     * position.
     */
    private val newsMap = linkedMapOf<Long, ArticleResp>()

    private val _homeDataFlow = MutableStateFlow<HomeData?>(null)
    val homeDataFlow: StateFlow<HomeData?> = _homeDataFlow

    private val _selectedArticleId = MutableStateFlow<Long?>(null)
    val selectedArticleId: StateFlow<Long?> = _selectedArticleId

    private val _selectedArticle = MutableStateFlow<ArticleType?>(null)
    val selectedArticle: StateFlow<ArticleType?> = _selectedArticle

    private val _selectedCategoryId = MutableStateFlow<Long?>(null)
    val selectedCategoryId: StateFlow<Long?> = _selectedCategoryId

    private val _getNewsPagingDataFlow = MutableStateFlow<Flow<PagingData<ArticleResp>>?>(null)
    val getNewsPagingDataFlow: StateFlow<Flow<PagingData<ArticleResp>>?> = _getNewsPagingDataFlow

    /**
     * Only the home data is reset; cached articles and paging state stay.
     */
    fun clear() {
        _homeDataFlow.update { null }
    }

    fun clearAll() {
        newsMap.clear()
    }

    fun clearPager() {
        _selectedArticleId.update { null }
        _selectedCategoryId.update { null }
        _getNewsPagingDataFlow.update { null }
    }

    fun getAllCategories(): Categories {
        val tabs = when (selectedArticle.value) {
            // News-and-info shows only its first category as a tab.
            NEWS_AND_INFO -> _homeDataFlow.value?.infoCategories?.take(1)
            ANALYTICS -> _homeDataFlow.value?.analyticsCategories
            else -> emptyList()
        }
        return Categories(tabs ?: emptyList())
    }

    fun getArticle(articleId: Long) = newsMap[articleId]

    /**
     * The default is evaluated on each call, so it reflects the current category and article
     * selection.
     */
    fun rebuild(categories: List<String> = getInitial()) {
        // Paging is only built once an article is selected
        _selectedArticleId.value ?: return

        val pager = initPaging(categories)

        _getNewsPagingDataFlow.update {
            pager.flow.cachedIn(scope)
        }
    }

    fun setArticleType(newArticle: ArticleType) {
        _selectedArticle.update { newArticle }
    }

    suspend fun setHomeData(homeData: HomeData) {
        _homeDataFlow.emit(homeData)
    }

    fun setSelectedArticle(articleId: Long?) {
        _selectedArticleId.update { articleId }
    }

    fun setSelectedCategoryId(categoryId: Long?) {
        _selectedCategoryId.update { categoryId }
    }

    /**
     * A selected category that is not among the current tabs yields an empty list. Without a
     * selection, all tab ids are used, then the selected article id.
     */
    private fun getInitial(): List<String> {
        val selectedCid = selectedCategoryId.value
        if (selectedCid != null) {
            return getAllCategories().tabs.filter {
                it.id == selectedCid
            }.map {
                it.id.toString()
            }
        }

        return getAllCategories().tabs.takeIf { it.isNotEmpty() }?.map {
            it.id.toString()
        } ?: _selectedArticleId.value?.let { listOf(it.toString()) } ?: emptyList()
    }

    private fun initPaging(categoryIds: List<String>): Pager<Int, ArticleResp> {
        return Pager(
            config = PagingConfig(pageSize = 15, prefetchDistance = 5, initialLoadSize = 20),
            initialKey = null,
            pagingSourceFactory = {
                // A single category outside analytics is queried together with the "all info" category
                val _categoryIds =
                    if (categoryIds.size == 1 && selectedArticle.value != ANALYTICS) categoryIds + (_homeDataFlow.value?.idAllInfo).toString() else categoryIds
                NewsPagingSource(_categoryIds, _homeDataFlow.value?.idAllNews.takeIf { categoryIds.isEmpty() }, selectedCategoryId.value)
            }
        )
    }

    fun addArticles(digestPreviewList: List<ArticleResp>) {
        digestPreviewList.forEach {
            newsMap[it.id] = it
        }
    }
}
