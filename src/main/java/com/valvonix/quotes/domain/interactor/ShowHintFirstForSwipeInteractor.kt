/*
 * Forwards the first-swipe hint flag to a UserDataStoreInteractor; the getter calls through on
 * each access instead of caching a value.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.data_store.user.UserDataStoreInteractor

class ShowHintFirstForSwipeInteractor {

    private val userDataStoreInteractor = UserDataStoreInteractor()

    val isShowHintFirstForSwipe get() =
        userDataStoreInteractor.isShowHintFirstForSymbolSwipe()

    suspend fun setIsShowHintFirstForSwipe(value: Boolean) {
        userDataStoreInteractor.setShowHintFirstForSymbolSwipe(value)
    }
}
