/*
 * A base view model that exposes three flags: initial loading, next-page loading and whether
 * loading more is allowed. All three start false. Subclasses flip them through the helpers.
 * postValue lets these run off the main thread. Because postValue delivers later on the main
 * thread, several quick posts may reach observers only as the last value.
 */
package com.valvonix.unclassifiedcommonmodels

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

abstract class BasePaginationViewModel: BaseViewModel(), LifecycleObserver {

    val loading = MutableLiveData<Boolean>()
    val loadMoreEnabled = MutableLiveData<Boolean>()
    val nextPageLoading = MutableLiveData<Boolean>()

    init {
        loading.postValue(false)
        loadMoreEnabled.postValue(false)
        nextPageLoading.postValue(false)
    }

    protected fun startLoading() = loading.postValue(true)

    protected fun stopLoading() = loading.postValue(false)

    protected fun startLoadingNextPage() = nextPageLoading.postValue(true)

    fun stopLoadingNextPage() = nextPageLoading.postValue(false)


    fun toggleLoadMoreAvailability(enabled: Boolean) {
        if (enabled)
            loadMoreEnabled.postValue(true)
        else
            loadMoreEnabled.postValue(false)
    }

}
