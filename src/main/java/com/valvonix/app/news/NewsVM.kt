/*
 * Holds a news feed's article list and a row of category chips for the screen to observe. The
 * chips are built once at construction from the category tabs in the navigation arguments. Picking
 * a chip sets the current category id and reloads the first page. Later pages are appended through
 * nextPage. Each request captures the category id it was made for, and a response is dropped if
 * the selected category has changed since.
 */
package com.valvonix.app.news

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.data.interactor.ArticlesInteractor
import com.valvonix.data.model.Article
import com.valvonix.data.model.ChipItem
import com.valvonix.ext.createColorList
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BasePaginationViewModel
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.utils.Utils

class NewsVM(
    private val articlesInteractor: ArticlesInteractor,
    val context: Context,
    private val params: NewsViewArgs,
    private val analyticsManager: IAnalyticsManager
) : BasePaginationViewModel() {
    val articles = MutableLiveData<List<Article>>()
    val chips = MutableLiveData<List<ChipItem>>()

    /**
     * Starts at the same id as the pre-checked "all" chip, so the first load matches the chip
     * shown as selected.
     */
    private var currentIdArticles = params.idAllArticles
    /**
     * Set from each response. Null means the server reported no further page, which also disables
     * load-more.
     */
    private var nextPage: Int? = null

    init {
        chips.value = prepareChips()
    }

    fun loadArticles() {
        // Captured before launching so the callback can compare it with the category selected when
        // the response arrives.
        val requestedId = currentIdArticles
        launch(
            jobBlock = {
                articlesInteractor.getArticles(
                    requestedId,
                    onComplete = { articlesList, nextPage ->
                        if (requestedId != currentIdArticles) return@getArticles
                        articles.value = articlesList
                        this@NewsVM.nextPage = nextPage
                        toggleLoadMoreAvailability(this@NewsVM.nextPage != null)
                    },
                    onError = {
                        if (it != State.Loading) super.handleState(it)
                    }
                )
            }

        )
    }

    fun loadNextArticles() {
        // Runs only when load-more is enabled, no page load is already running and a next page is
        // known. Otherwise the call does nothing.
        if (loadMoreEnabled.value == true && nextPageLoading.value == false && nextPage != null) {
            val requestedId = currentIdArticles
            launch(
                jobBlock = {
                    startLoadingNextPage()
                    state.postValue(State.LoadingMore)
                    articlesInteractor.getArticles(
                        requestedId,
                        onComplete = { articlesList, nextPage ->
                            if (requestedId != currentIdArticles) {
                                // The loading flag is still cleared for a dropped response, or
                                // nextPageLoading would stay true and block every later page load.
                                stopLoadingNextPage()
                                return@getArticles
                            }
                            val articlesResult = ArrayList<Article>().apply {
                                // Keeps the existing items first and appends the new page after
                                // them. With no list yet, the result holds only the new page.
                                addAll(articles.value ?: listOf())
                                addAll(articlesList)
                            }
                            articles.value = articlesResult
                            this@NewsVM.nextPage = nextPage
                            toggleLoadMoreAvailability(this@NewsVM.nextPage != null)
                            stopLoadingNextPage()
                        },
                        onError = {
                            if (it != State.Loading) super.handleState(it)
                        },
                        nextPage = this@NewsVM.nextPage!!
                    )
                }
            )
        }
    }

    /**
     * Tapping the checked chip selects the first chip instead. For example, unchecking chip 7
     * checks the "all" chip and loads its id.
     */
    fun checkChip(chipItem: ChipItem) {
        val chipsLocal = chips.value ?: listOf()
        val checkedChip = chipItem.isChecked
        chipsLocal.forEach {
            it.isChecked = false
        }
        // Unchecking the selected chip falls back to the first ("all") chip
        if (checkedChip) {
            chipsLocal.first().isChecked = true
            currentIdArticles = chipsLocal.first().id
        } else {
            chipItem.isChecked = true
            currentIdArticles = chipItem.id
        }

        // loadArticles reads currentIdArticles, so the id must be set above before this call.
        loadArticles()
        chips.value = chipsLocal
    }

    private fun prepareChips(): List<ChipItem> {
        val currentCategory = params.categories.tabs.toMutableList()
        return mutableListOf<ChipItem>().apply {
            // The "all" chip is added only when at least one category exists, so no categories
            // give an empty chip list.
            if (currentCategory.isNotEmpty()) {
                add(
                    ChipItem(
                        params.idAllArticles,
                        " " + context.getString(R.string.all),
                        R.color.all_analytics,
                        context.createColorList(R.color.all_analytics),
                        true
                    )
                )
            }

            // Each category is paired with a generated color. A null category name becomes an
            // empty label.
            Utils.generateColorsForTabs(context, currentCategory).forEach { (color, category) ->
                add(
                    ChipItem(
                        category.id,
                        category.name ?: "",
                        color,
                        context.createColorList(color),
                        false
                    )
                )
            }
        }
    }
}
