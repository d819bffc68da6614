/*
 * Drives the news list screen. It starts on the all-articles id from the navigation args, builds
 * filter chips from the categories, and loads pages through ArticlesInteractor into the articles
 * LiveData. Choosing a chip changes currentIdArticles and reloads from the first page, and
 * loadNextArticles appends later pages. Each fetch drops responses for an id that is no longer
 * current.
 */
package com.valvonix.feature.article.ca.view.news

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.feature.article.ca.domain.interactor.ArticlesInteractor
import com.valvonix.feature.article.ca.domain.model.ChipItem
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.presentation.base.BasePaginationViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.createColorList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class NewsVM(
    private val articlesInteractor: ArticlesInteractor,
    val context: Context,
    private val args: NewsViewArgs,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams
) : BasePaginationViewModel(baseViewModelParams) {

    val articles = MutableLiveData<List<Article>>()
    val chips = MutableLiveData<List<ChipItem>>()

    /**
     * loadArticles returns early while this job is active.
     */
    var jobLoadArticles: Job? = null
    /**
     * Page token from the last response; null means there are no more pages and turns load-more
     * off.
     */
    private var nextPage: Int? = null
    private var currentIdArticles: Long = 0

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.NEWS_VIEW)
        currentIdArticles = args.idAllArticles

        chips.value = prepareChips()
    }

    fun loadArticles() {
        if (jobLoadArticles?.isActive == true) {
            return
        }
        // Captured so the callback can discard the result if another chip was chosen meanwhile.
        val requestedId = currentIdArticles
        launchRequests(
            listOf(
                { articlesInteractor.getArticles(requestedId, { response, nextPage ->
                    if (requestedId != currentIdArticles) return@getArticles
                    articles.value = response
                    this.nextPage = nextPage
                    toggleLoadMoreAvailability(this.nextPage != null)
                }) },
                { delay(300) }
            )
        )
    }

    fun loadNextArticles() {
        // Runs only when load-more is enabled, no next page is loading, and a page token exists.
        if (loadMoreEnabled.value != true || nextPageLoading.value != false || nextPage == null) return

        startLoadingNextPage()
        val requestedId = currentIdArticles
        launchRequest(
            {
                articlesInteractor.getArticles(requestedId, { response, nextPage ->
                    if (requestedId != currentIdArticles) {
                        stopLoadingNextPage()
                        return@getArticles
                    }
                    // Builds a new list so observers receive a new instance; for example, 20 shown
                    // plus 20 received gives 40.
                    val nextArticles = mutableListOf<Article>()
                    nextArticles.addAll(articles.value ?: emptyList())
                    nextArticles.addAll(response)
                    articles.value = nextArticles
                    this@NewsVM.nextPage = nextPage
                    toggleLoadMoreAvailability(this@NewsVM.nextPage != null)
                    stopLoadingNextPage()
                }, nextPage!!)
            },
            { stopLoadingNextPage() },
            true
        )
    }

    /**
     * Tapping the checked chip resets to the first chip, which is All when tabs exist; tapping any
     * other chip checks only that chip. For example, tapping category id 5 sets currentIdArticles
     * to 5, and tapping it again returns to the first chip's id.
     */
    fun checkChip(chipItem: ChipItem) {
        val cur = chips.value ?: emptyList()
        val checked = chipItem.isChecked
        cur.forEach { it.isChecked = false}
        if (checked) {
            cur.first().isChecked = true
            currentIdArticles = cur.first().id
        } else {
            chipItem.isChecked = true
            currentIdArticles = chipItem.id
        }
        loadArticles()
        // The chips were changed in place, so the list is set again to notify observers.
        chips.value = cur
    }

    private fun prepareChips(): List<ChipItem> {
        val tabs = args.categories.tabs.toMutableList()
        val items = mutableListOf<ChipItem>()

        // The All chip uses the all-articles id, starts checked, and is added only when there are
        // category tabs.
        if (tabs.isNotEmpty()) {
            items.add(
                ChipItem(
                args.idAllArticles,
                " ${context.getString(R.string.all)}",
                 R.color.all_analytics,
                createColorList(context,  R.color.all_analytics),
                true)
            )
        }

        Utils.generateColorsForTabs(context, tabs).forEach { pair ->
            items.add(
                ChipItem(pair.second.id, pair.second.name ?: "",
                pair.first, createColorList(context, pair.first), false)
            )
        }

        return items
    }
}
