/*
 * Backs the news-detail screen. It loads an article, creates a trading account and refreshes the
 * user profile, and each request is started through BaseViewModel's launch. Results come back
 * through SingleLiveEvent fields or caller callbacks. userId and accountCount are read from
 * preference storage once, when the view model is built.
 */
package com.valvonix.app.newsdetail

import com.valvonix.data.interactor.ArticlesInteractor
import com.valvonix.data.interactor.MainInteractor
import com.valvonix.data.interactor.ProfileInteractor
import com.valvonix.data.model.Article
import com.valvonix.data.model.UserModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.TradingAccountsResp
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent

class NewsDetailVM(
    private val artcilesInteractor: ArticlesInteractor,
    private val mainInteractor: MainInteractor,
    private val profileInteractor: ProfileInteractor,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    var stepsCount: Int = 0

    val article = SingleLiveEvent<Article>()

    /**
     * This value is fixed at construction, so updateUserData keeps using it even if the stored id
     * changes later.
     */
    val userId = preferenceStorage.getUserId()

    val userLoadedCommand = SingleLiveEvent<UserModel>()

    var accountCount: Int = preferenceStorage.getAccountsCount()

    fun loadArticle(id: Long) {
        // A loaded article is posted to the article event, and failures go to handleState from
        // BaseViewModel.
        launch { artcilesInteractor.getArticle(id, { article.value = it }, ::handleState) }
    }

    /**
     * The success response goes straight to the caller's callback, and errors go to handleState.
     */
    fun createTradingAccount(groupName: String, showSuccessAlert: (TradingAccountsResp) -> Unit) {
        launch {
            mainInteractor.createTradingAccount(
                groupName = groupName,
                onSuccess = showSuccessAlert,
                onError = ::handleState
            )
        }
    }

    fun onOpenRealTradingMode() {
        preferenceStorage.openRealTradingMode(preferenceStorage.getUserSession())
    }

    /**
     * The error callback is empty, so userLoadedCommand fires only on success and failures are
     * ignored.
     */
    fun updateUserData() {
        launch {
            profileInteractor.getUser(
                userId = userId,
                onSuccess = { userLoadedCommand.value = it },
                onError = {}
            )
        }
    }
}
