/*
 * Shows a filterable, paginated feed of articles, with one coloured chip per category tab plus an
 * "All" chip. prepareChips builds the chips once at construction. checkChip records the chosen id
 * in selectedArticlesId and triggers loadArticles. loadArticles compares that id with
 * oldSelectedArticlesId to decide whether to clear the list, then asks the interactor for the next
 * page. Each page is sorted newest first and tinted by its first matching tab colour. setData then
 * appends the page to data, or replaces data on a chip change, and stores the next page number.
 */
package com.valvonix.feature.article.ca.view.analytics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.article.ca.domain.interactor.ArticlesInteractor
import com.valvonix.feature.article.ca.domain.model.ChipItem
import com.valvonix.feature.article.ca.view.ui.delegates.AnalyticsUIModel
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.presentation.base.BasePaginationViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.createColorList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.lang.ref.WeakReference

class AnalyticsVM(
    private val articlesInteractor: ArticlesInteractor,
    val preferenceStorage: PreferenceStorage,
    context: Context,
    private val args: AnalyticsViewArgs,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams
) : BasePaginationViewModel(baseViewModelParams) {

    val data = MutableLiveData<List<Any>>()
    val chips = MutableLiveData<List<ChipItem>>()
    private val weakRefContext = WeakReference(context)

    /**
     * A null page means the server reported no further page; it also disables load-more.
     */
    private var nextAnalyticPage: Int? = 1
    private var nextMonthlyPage: Int? = 1
    private var monthlyArticles = mutableListOf<Article>()
    private var monthlyCounter = 0


    var jobLoadArticles: Job? = null

    /**
     * Pairs of colour resource and tab, in tab order; used for both the chips and the article
     * tints.
     */
    val colorPairs = Utils.generateColorsForTabs(context, args.categories.tabs)

    private var selectedArticlesId: Long = 0L
    private var oldSelectedArticlesId: Long = 0L

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.ANALYTICS_VIEW)
        selectedArticlesId = args.idAllArticles
        oldSelectedArticlesId = selectedArticlesId

        chips.value = prepareChips()
    }

    private fun prepareChips(): MutableList<ChipItem> {
        val categories = args.categories.tabs.toMutableList()
        val chips = mutableListOf<ChipItem>()
        // A default colour of -1 means none was supplied, so the analytics colour is used instead.
        val defaultColor = args.defaultColor.takeIf { it != -1 } ?: R.color.all_analytics


        // The "All" chip is added only when there is at least one tab, and it starts checked.
        if (categories.isNotEmpty()) {
            chips.add(
                ChipItem(
                    id = args.idAllArticles,
                    name = weakRefContext.get()?.getString(R.string.all) ?: "",
                    colorId = defaultColor,
                    colorStateList = weakRefContext.get()?.createColorList(defaultColor),
                    isChecked = true
                )
            )
        }
        colorPairs.forEach { (color, tab) ->
            chips.add(
                ChipItem(
                    id = tab.id,
                    name = tab.name ?: "",
                    colorId = color,
                    colorStateList = weakRefContext.get()?.createColorList(color),
                    isChecked = false
                )
            )
        }

        return chips
    }

    fun loadArticles(isLoadMore: Boolean = false, isChangeChip: Boolean = false) {
        // A running load blocks plain and load-more requests, but a chip change cancels it and
        // starts over.
        if (jobLoadArticles?.isActive == true && !isChangeChip) return

        if (jobLoadArticles?.isActive == true && isChangeChip) {
            jobLoadArticles?.cancel()
        }

        jobLoadArticles = launchRequests(
            actions = listOf(
                {
                    // Must be read before prepareData, which syncs the two ids. On a chip change
                    // this is false, so setData replaces the list instead of appending.
                    val isNotClearOldData = oldSelectedArticlesId == selectedArticlesId
                    prepareData()

                    startLoadingNextPage()

                    // The "All" id is sent as every tab id joined by commas. For tabs 3 and 7 the
                    // request is "3,7"; a single chosen tab 7 sends "7".
                    val articlesId = selectedArticlesId.takeIf { it != args.idAllArticles }
                        ?.toString()
                        ?: args.categories.tabs.joinToString(",") { it.id.toString() }

                    articlesInteractor.getArticles(
                        categories = articlesId,
                        action = { articles, page ->
                            setData(
                                list = articles.toMutableList()
                                    .sortedByDescending { it.date }
                                    .map { article ->
                                        AnalyticsUIModel(
                                            article = article,
                                            color = colorPairs.find { it.second.id in article.categories }
                                                ?.first
                                                ?: R.color.all_analytics
                                        )
                                    },
                                page = page,
                                isNotClearOldData = isNotClearOldData
                            )
                        },
                        page = nextAnalyticPage ?: 1
                    )
                    // Uses the page value that setData stored from the interactor callback.
                    toggleLoadMoreAvailability(nextAnalyticPage != null)

                    stopLoadingNextPage()
                },
                {
                    // Keeps a minimum duration for non-paginated loads
                    if (isLoadMore.not()) {
                        delay(300L)
                    }
                }
            ),
            excludeLoading = isLoadMore
        )
    }

    fun loadNextArticles() {
        // Only pages further while load-more is enabled, no page load is running and a next page
        // exists.
        if (loadMoreEnabled.value == true && nextPageLoading.value == false && nextAnalyticPage != null) {
            loadArticles(isLoadMore = true)
        }
    }

    fun checkChip(chipItem: ChipItem) {
        val chips = chips.value ?: listOf()
        val isCurrent = chipItem.isChecked


        chips.forEach {
            it.isChecked = false
        }
        // Tapping the already-checked chip unchecks it and falls back to the first chip, which is
        // "All" whenever tabs exist. For example, tapping checked chip 7 again selects "All".
        if (isCurrent) {
            chips.first().isChecked = true
            selectedArticlesId = chips.first().id
        } else {
            chipItem.isChecked = true
            selectedArticlesId = chipItem.id
        }

        loadArticles(isChangeChip = true)
        this.chips.value = chips
    }

    private fun setData(
        list: List<Any>,
        page: Int?,
        isNotClearOldData: Boolean = true
    ) {
        val allData = mutableListOf<Any>()

        // A new list is built each time, so observers receive a fresh instance rather than a
        // mutated one.
        if (isNotClearOldData) {
            data.value?.let { allData.addAll(it) }
        }

        allData.addAll(list)
        data.value = allData
        nextAnalyticPage = page
    }

    private fun setMonthlyData(list: List<Article>, page: Int?) {
        val allData = mutableListOf<Article>()
        allData.addAll(monthlyArticles)

        allData.addAll(list)

        monthlyArticles = allData
        nextMonthlyPage = page
    }

    private fun prepareData() {
        // Runs only when the selection changed since the last load. It resets all paging state and
        // empties the visible list before the new first page arrives.
        if (oldSelectedArticlesId != selectedArticlesId) {
            oldSelectedArticlesId = selectedArticlesId
            nextAnalyticPage = 1
            nextMonthlyPage = 1
            monthlyCounter = 0
            data.value = emptyList()
            monthlyArticles = mutableListOf()
        }
    }
}
