/*
 * Backs the analytics article detail screen: it fetches one article by id and the user's profile
 * through interactors, and publishes each result as a one-shot event for the screen to observe. It
 * also forwards trading-account creation and the switch to real trading mode. The user id and
 * account count are read from preference storage once, in the constructor, so later changes in
 * storage do not reach those fields.
 */
package com.valvonix.feature.article.ca.view.details

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.article.ca.domain.interactor.ArticlesInteractor
import com.valvonix.feature.common.ca.data.server.response.TradingAccountsResp
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.ca.domain.interactor.ProfileInteractor
import com.valvonix.feature.common.ca.domain.model.Article
import com.valvonix.feature.common.ca.domain.model.UserModel
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams

class AnalyticsDetailVM : BaseViewModel {

    private val articlesInteractor: ArticlesInteractor
    private val mainInteractor: MainInteractor
    private val profileInteractor: ProfileInteractor
    val preferenceStorage: PreferenceStorage

    val userId:String
    var stepsCount: Int = 0

    val accountCount : Int

    val article = SingleLiveEvent<Article>()
    val userLoadedCommand = SingleLiveEvent<UserModel>()

    constructor(
        articlesInteractor: ArticlesInteractor,
        mainInteractor: MainInteractor,
        profileInteractor: ProfileInteractor,
        preferenceStorage :  PreferenceStorage,
        baseViewModelParams :  BaseViewModelParams,
    ) : super(baseViewModelParams) {
        this.articlesInteractor = articlesInteractor
        this.mainInteractor = mainInteractor
        this.profileInteractor = profileInteractor
        this.preferenceStorage = preferenceStorage
        // Snapshot taken at construction; updateUserData always queries with this id, even if the
        // stored user changes afterwards.
        userId = preferenceStorage.userId
        accountCount = preferenceStorage.accountsCount

        // Tags analytics events from this view model with the detail-view screen property.
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.ANALYTICS_DETAIL_VIEW)
    }

    fun loadArticle(id: Long, lang: String = preferenceStorage.local.getVariant()) {
        launchRequest {
            // The fetched article is posted from the callback rather than returned, so observers
            // of article receive it once as an event.
            articlesInteractor.getArticle(id, {
                article.postValue(it)
            })
        }
    }

    fun createTradingAccount(groupName: String, showSuccessAlert: (TradingAccountsResp) -> Unit) {
        launch {
            // On success the interactor calls the caller's showSuccessAlert; state changes go to
            // this view model's handleState.
            mainInteractor.createTradingAccount(
                groupName,
                showSuccessAlert,
                ::handleState
            )
        }
    }

    fun onOpenRealTradingMode() {
        // Passes the session stored at call time, not a value cached in this view model.
        preferenceStorage.openRealTradingMode(preferenceStorage.userSession)
    }

    fun updateUserData() {
        launchIO {
            profileInteractor.getUser_old(userId, {
                userLoadedCommand.postValue(it)
            }) {
                // errors are ignored
            }
        }
    }
}
