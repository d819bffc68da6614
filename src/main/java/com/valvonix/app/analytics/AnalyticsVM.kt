/*
 * Builds a chip filter from the category tabs in the screen arguments and loads paged,
 * colour-tagged articles for whichever chip is selected. Selecting a chip in checkChip changes
 * selectedArticlesId and then calls loadArticles. loadArticles first runs prepareData, which
 * compares that id with oldSelectedArticlesId and clears the accumulated list and page cursors
 * when they differ. Each page that arrives is sorted, wrapped with a tab colour and appended to
 * data. The page number from that append decides whether loadNextArticles may fetch again.
 */
package com.valvonix.app.analytics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.data.interactor.ArticlesInteractor
import com.valvonix.data.model.Article
import com.valvonix.data.model.ChipItem
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.createColorList
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BasePaginationViewModel
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.ui.delegates.AnalyticsUIModel
import com.valvonix.util.utils.Utils
import java.lang.ref.WeakReference

class AnalyticsVM(
    private val articlesInteractor: ArticlesInteractor,
    val preferenceStorage: PreferenceStorage,
    context: Context,
    private val params: AnalyticsViewArgs,
    private val analyticsManager: IAnalyticsManager
) : BasePaginationViewModel() {

    val data = MutableLiveData<List<Any>>()
    val chips = MutableLiveData<List<ChipItem>>()
    private val weakRefContext = WeakReference(context)
    /**
     * Null means there is no further page. It goes back to the first page whenever the selected
     * chip changes.
     */
    private var nextAnalyticPage: Int? = DEFAULT_FIRST_PAGE
    private var nextMonthlyPage: Int? = DEFAULT_FIRST_PAGE
    private val colorPairs = Utils.generateColorsForTabs(context, params.categories.tabs)
    private var monthlyArticles = emptyList<Article>()
    private var monthlyCounter = 0
    /**
     * These two ids differ only between a chip change and the next prepareData call. That
     * difference is what triggers the reset.
     */
    private var selectedArticlesId: Long = params.idAllArticles
    private var oldSelectedArticlesId: Long = params.idAllArticles

    init {
        chips.value = prepareChips()
    }

    private fun prepareChips(): List<ChipItem> {
        val tabs = params.categories.tabs.toMutableList()
        val items = mutableListOf<ChipItem>()
        var defaultColor = params.defaultColor
        // A defaultColor of -1 means no colour was passed in the arguments, so the "all" colour
        // resource is used instead.
        if (defaultColor == -1) {
            defaultColor = R.color.all_analytics
        }
        // The "all" chip exists only when there are tabs. It starts checked and uses idAllArticles
        // as its id.
        if (tabs.isNotEmpty()) {
            items.add(
                ChipItem(
                    id = params.idAllArticles,
                    name = weakRefContext.get()?.getString(R.string.all).orEmpty(),
                    color = defaultColor,
                    colors = weakRefContext.get()?.createColorList(defaultColor),
                    isChecked = true
                )
            )
        }
        // Adds one unchecked chip per colour pair, in pair order. Each chip takes its colour from
        // the pair's first value and its id and name from the tab.
        colorPairs.forEach {
            val tab = it.second
            items.add(
                ChipItem(
                    id = tab.id,
                    name = tab.name.orEmpty(),
                    color = it.first,
                    colors = weakRefContext.get()?.createColorList(it.first),
                    isChecked = false
                )
            )
        }
        return items
    }

    fun loadArticles(isLoadMore: Boolean = false) {
        launch {
            prepareData()
            // Captures the id that this request is for. Pages that arrive after the user has
            // switched chips are then dropped by the check in setData below.
            val requestedId = selectedArticlesId
            startLoadingNextPage()
            // With idAllArticles 0 and chip 5 selected, the request is "5". With the "all" chip
            // selected, every tab id is joined instead, e.g. "3,7,9".
            val actualId = if (params.idAllArticles != selectedArticlesId) selectedArticlesId.toString() else null
            val categories = actualId ?: params.categories.tabs.joinToString(",") {
                it.id.toString()
            }
            articlesInteractor.getArticles(
                tabs = categories,
                setData = { articles, page ->
                    val sortedList = articles.toMutableList().sortedByDescending { it.date }.map {
                        // The first tab whose id appears in the article's categories supplies the
                        // colour. An article that matches no tab gets the "all" colour.
                        val tabColor = colorPairs.firstOrNull { pair ->
                            it.categories.contains(pair.second.id)
                        }?.first ?: R.color.all_analytics
                        AnalyticsUIModel(it, tabColor)
                    }
                    if (requestedId == selectedArticlesId) setData(sortedList, page)
                },
                state = {
                    if (isLoadMore && it != State.Loading) {
                        super.handleState(it)
                    }
                },
                page = nextAnalyticPage ?: DEFAULT_FIRST_PAGE
            )
            // Reads nextAnalyticPage as setData last left it, so a null next page disables further
            // loading.
            toggleLoadMoreAvailability(nextAnalyticPage != null)
            stopLoadingNextPage()
        }
    }

    fun loadNextArticles() {
        // Prevents a second request while a page is loading or when load-more is off.
        if (loadMoreEnabled.value == true && nextPageLoading.value == false) {
            if (nextAnalyticPage != null) {
                state.postValue(State.LoadingMore)
                loadArticles(isLoadMore = true)
            }
        }
    }

    /**
     * Clears every check first so that only one chip ends up checked. Tapping the chip that is
     * already checked falls back to the first chip, which is the "all" chip when tabs exist.
     * Tapping any other chip selects that chip.
     */
    fun checkChip(chipItem: ChipItem) {
        val copiedList = chips.value?.let { it } ?: ArrayList()
        val isChecked = chipItem.isChecked
        copiedList.map { item ->
            item.isChecked = false
        }
        if (isChecked) {
            copiedList.first().isChecked = true
            selectedArticlesId = copiedList.first().id
        } else {
            chipItem.isChecked = true
            selectedArticlesId = chipItem.id
        }
        loadArticles()
        chips.value = copiedList
    }

    /**
     * Appends to the current list rather than replacing it. Only prepareData empties the list, on
     * a chip change.
     */
    private fun setData(list: List<Any>, nextPage: Int?) {
        val dataResult = mutableListOf<Any>()
        dataResult.addAll(data.value ?: listOf())
        dataResult.addAll(list)
        data.value = dataResult
        nextAnalyticPage = nextPage
    }

    private fun setMonthlyData(list: List<Article>, nextPage: Int?) {
        val dataResult = mutableListOf<Article>()
        dataResult.addAll(monthlyArticles)
        dataResult.addAll(list)
        monthlyArticles = dataResult
        nextMonthlyPage = nextPage
    }

    /**
     * Must run before requestedId is captured and before the page is chosen, so that a new
     * selection starts from the first page with empty lists.
     */
    private fun prepareData() {
        if (oldSelectedArticlesId != selectedArticlesId) {
            oldSelectedArticlesId = selectedArticlesId
            nextAnalyticPage = DEFAULT_FIRST_PAGE
            nextMonthlyPage = DEFAULT_FIRST_PAGE
            monthlyCounter = 0
            data.value = listOf()
            monthlyArticles = listOf()
        }
    }

    companion object {
        private const val DEFAULT_FIRST_PAGE = 1
    }
}
