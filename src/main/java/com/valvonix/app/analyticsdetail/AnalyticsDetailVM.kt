/*
 * View model for the analytics detail screen. Each request runs inside launchIO and calls an
 * interactor with a success callback and a failure callback. Results go out through
 * single-delivery live events, or through a callback the caller supplies. userId and accountCount
 * are read from preferenceStorage once, when the view model is built.
 */
package com.valvonix.app.analyticsdetail

import com.valvonix.data.interactor.ArticlesInteractor
import com.valvonix.data.interactor.MainInteractor
import com.valvonix.data.interactor.ProfileInteractor
import com.valvonix.data.model.Article
import com.valvonix.data.model.UserModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.TradingAccountsResp
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent

class AnalyticsDetailVM(
  private val articlesInteractor: ArticlesInteractor,
  private val mainInteractor: MainInteractor,
  private val profileInteractor: ProfileInteractor,
  val preferenceStorage: PreferenceStorage,
) : BaseViewModel() {
  val article = SingleLiveEvent<Article>()
  val userLoadedCommand = SingleLiveEvent<UserModel>()
  var stepsCount: Int = 0

  /**
   * Read once at construction, so later changes to the stored user id are not picked up here.
   */
  val userId = preferenceStorage.userId
  val accountCount: Int = preferenceStorage.accountsCount

  fun loadArticle(id: Long, lang: String = preferenceStorage.getLocal().language) {
    launchIO {
      articlesInteractor.getArticle(id, {
        // postValue is used because this callback may run off the main thread.
        article.postValue(it)
      },
        { handleState(it) }) }
  }

  /**
   * The created account goes straight to the caller's showSuccessAlert, and failures go to
   * handleState.
   */
  fun createTradingAccount(groupName: String, showSuccessAlert: (TradingAccountsResp) -> Unit) {
    launchIO {
      mainInteractor.createTradingAccount(groupName, {
        showSuccessAlert(it)
      }, {
        handleState(it)
      })
    }
  }

  fun onOpenRealTradingMode() {
    // Passes the current stored session to the storage that switches to real trading mode.
    preferenceStorage.openRealTradingMode(preferenceStorage.userSession)
  }

  fun updateUserData() {
    launchIO {
      profileInteractor.getUser(userId, {
        // The loaded user is posted as a single-delivery event.
        userLoadedCommand.postValue(it)
      }, {

      })
    }
  }
}
