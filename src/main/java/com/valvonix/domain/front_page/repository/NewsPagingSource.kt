package com.valvonix.domain.front_page.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valvonix.feature.common.ca.data.server.response.ArticleResp
import com.valvonix.domain.front_page.interactor.FrontPageInteractor

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsPagingSource(
    private val categories: List<String> = emptyList(),
    private val newsId: Long?,
    private val selectedCategoryId: Long?
) :
    PagingSource<Int, ArticleResp>(), KoinComponent {
    private val api by inject<ApiFrontPage>()
    private val newsInteractor = FrontPageInteractor

    /**
     * Refresh resumes near the anchor: one past the nearest page's previous key, else one before
     * its next key.
     */
    override fun getRefreshKey(state: PagingState<Int, ArticleResp>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleResp> {
        return try {
            val pageNumber = params.key ?: 1
            val newsIds =
                when {
                    // newsId is sent only when no category filter applies; with categories and a
                    // selected category, it is ignored.
                    categories.isEmpty() || selectedCategoryId == null -> {
                        if (newsId == null)
                            categories.joinToString(",")
                        else
                            "$newsId"
                    }
                    else -> categories.joinToString(",")
                }
            val news = api.getArticles(newsIds = newsIds, pageNumber = pageNumber)
            // A failure in the interactor also turns the whole load into an error result.
            newsInteractor.addArticles(news)
            // Pages start at 1, so page 1 has no previous key; an empty page ends paging.
            LoadResult.Page(
                data = news,
                prevKey = if (pageNumber == 1) null else pageNumber - 1,
                nextKey = if (news.isNotEmpty()) pageNumber + 1 else null
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
