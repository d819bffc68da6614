/*
 * Base for view models: publishes UI state through LiveData and one-off commands through
 * SingleLiveEvent, starts coroutines in viewModelScope, and gathers Rx subscriptions so they are
 * disposed when the model is cleared. Subclasses call handleState, launch, launchIO and
 * untilDestroy, and views observe the public fields.
 */
package com.valvonix.unclassifiedcommonmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * Holds every subscription registered through untilDestroy until onCleared runs.
     */
    private val compositeDestroy = CompositeDisposable()
    val state = MutableLiveData<State>()
    val eventCommand = SingleLiveEvent<ViewModelEvent>()
    val showOkDialogCommand = SingleLiveEvent<OkDialogCommand>()
    val showOkCancelDialogCommand = SingleLiveEvent<OkCancelDialogCommand>()
    fun handleState(state: State) {
        // postValue lets background coroutines call this. Observers get the value later on the
        // main thread, and if several posts land before then, only the last is delivered.
        this.state.postValue(state)
    }

    fun launch(func: suspend () -> Unit): Job {
        // The job is cancelled along with viewModelScope when the model is cleared.
        return viewModelScope.launch(Dispatchers.Main) {
            func()
        }
    }

    fun launchIO(func: suspend () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            func()
        }
    }

    override fun onCleared() {
        // Disposes each subscription added via untilDestroy, so none outlives the model.
        compositeDestroy.clear()
        super.onCleared()
    }

    protected fun Disposable.untilDestroy() {
        compositeDestroy.add(this)
    }

    /**
     * Every field defaults to null, so a caller fills in only the parts it needs.
     */
    data class OkCancelDialogCommand(
        val iconId: Int? = null,
        val titleId: Int? = null,
        val contentId: Int? = null,
        val okTextId: Int? = null,
        val okListener: (() -> Unit)? = null,
        val cancelTextId: Int? = null,
        val cancelListener: (() -> Unit)? = null,
        val dismissListener: (() -> Unit)? = null
    )

    data class OkDialogCommand(
        val iconId: Int? = null,
        val title: String? = null,
        val titleId: Int? = null,
        val contentId: Int? = null,
        val okTextId: Int? = null,
        val okListener: (() -> Unit)? = null,
        val dismissListener: (() -> Unit)? = null
    )
}
