/*
 * Keeps three LiveData flags for a paged screen: the first load, a next-page load, and whether
 * more pages can be requested. Subclasses set them through the helper methods. Each helper uses
 * postValue, so it can be called from any thread, and observers receive the value later on the
 * main thread.
 */
package com.valvonix.feature.common.presentation.base

import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData

abstract class BasePaginationViewModel(
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(), LifecycleObserver {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadMoreEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val nextPageLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Setting every flag to false at the start gives observers a defined state before any load
     * begins.
     */
    init {
        loading.postValue(false)
        loadMoreEnabled.postValue(false)
        nextPageLoading.postValue(false)
    }

    @CallSuper
    protected fun startLoading() {
        loading.postValue(true)
    }

    @CallSuper
    protected fun stopLoading() {
        loading.postValue(false)
    }

    @CallSuper
    protected fun startLoadingNextPage() {
        nextPageLoading.postValue(true)
    }

    fun stopLoadingNextPage() {
        nextPageLoading.postValue(false)
    }

    /**
     * Posts enabled as given; posts made in quick succession may collapse to the last value before
     * observers run.
     */
    fun toggleLoadMoreAvailability(enabled: Boolean) {
        if (enabled) {
            loadMoreEnabled.postValue(true)
        } else {
            loadMoreEnabled.postValue(false)
        }
    }
}
