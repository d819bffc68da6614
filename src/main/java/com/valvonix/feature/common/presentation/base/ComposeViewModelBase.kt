/*
 * Base ViewModel for Compose screens that keeps a shared UI state flow (loading, refresh, error)
 * and a stream of one-off events, and offers coroutine launch helpers on viewModelScope.
 * launchRequestAsync runs a suspend block on the IO dispatcher, turning the loading and refresh
 * flags on and off around it and writing a NetworkError into the state when the block throws;
 * launchUi and launchIO only choose a dispatcher. In init, error events posted to the event stream
 * are collected and shown as toasts. Context and params come from Koin injection, analytics calls
 * fall back to firebaseEventPropertyScreen, and the verification and session checks read
 * preference storage and the user data store.
 */
package com.valvonix.feature.common.presentation.base

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valvonix.core.unclassifiedcommonmodels.AppFailure
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsPropertyClickPosition
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

abstract class ComposeViewModelBase : ViewModel(), KoinComponent {

    /**
     * Used to show the error toasts in init.
     */
    internal val context: Context by inject()
    private val params: BaseViewModelParams by inject()
    private val coordinatorInteractor = CoordinatorInteractor()

    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    /**
     * Subclasses change this only through update with copy, which applies each change atomically,
     * so flag changes made from IO coroutines do not overwrite other fields.
     */
    protected val _uiBaseState =
        MutableStateFlow(UiBaseState())
    val uiBaseState = _uiBaseState.asStateFlow()

    protected val _event: SingleLiveEvent<ViewModelEvent> = SingleLiveEvent()
    val event: LiveData<ViewModelEvent> = _event

    init {
        // Shows error events as a toast
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which Toast.makeText needs;
            // collectLatest drops handling of an older event when a newer one arrives.
            event.asFlow().collectLatest {
                if (it is BaseEvent.Error) {
                    // ShowErr gives its txt, HttpException gives error?.errors, and any other
                    // throwable gives null, so no toast is shown for it.
                    val msg = when (val err = it.throwable) {
                        is AppFailure.ShowErr -> {
                            err.txt
                        }
                        is AppFailure.HttpException -> {
                            err.error?.errors
                        }
                        else -> {
                            null
                        }
                    }
                    msg?.let { txt -> Toast.makeText(context, txt, Toast.LENGTH_SHORT).show() }
                }
            }
        }
    }

    private val compositeDestroy = CompositeDisposable()

    internal fun changeLoading(isLoading: Boolean) {
        _uiBaseState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    internal fun changeRefreshing(isRefreshing: Boolean) {
        _uiBaseState.update {
            it.copy(
                isRefresh = isRefreshing
            )
        }
    }

    fun cleanError() {
        _uiBaseState.update {
            it.copy(
                error = null
            )
        }
    }

    fun launchRequestAsync(
        isShowProgress: Boolean = false,
        isShowRefresh: Boolean = false,
        funcError: (() -> Unit)? = null,
        isShowErrorMessage: Boolean = true,
        func: suspend CoroutineScope.() -> Unit
    ): Deferred<Unit> {
        // Exceptions are caught inside the block, so the returned Deferred completes normally
        // after a failure.
        return viewModelScope.async(Dispatchers.IO) {
            try {
                if (isShowProgress) changeLoading(true)
                if (isShowRefresh) changeRefreshing(true)
                func()
                // These resets run only when func returns normally; the catch below does the same
                // for failures.
                if (isShowProgress) changeLoading(false)
                if (isShowRefresh) changeRefreshing(false)
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the coroutine still propagates instead of being
                // reported as a network error.
                throw e
            } catch (e: Exception) {
                Timber.e("launchRequest Throwable = $e")
                // Example: with isShowProgress true and func throwing an IOException, loading goes
                // true, then false here, error becomes NetworkError wrapping that IOException,
                // then funcError runs.
                if (isShowProgress) changeLoading(false)
                if (isShowRefresh) changeRefreshing(false)
                if (isShowErrorMessage) {
                    if (e is Exception) _uiBaseState.update {
                        it.copy(
                            error = NetworkError(e)
                        )
                    }
                }
                // Runs even when isShowErrorMessage is false.
                funcError?.invoke()
            }
        }
    }

    fun launchUi(
        context: CoroutineContext = EmptyCoroutineContext,
        func: suspend () -> Unit
    ): Job {
        // In a context sum the right-hand element wins, so any dispatcher passed in is replaced by
        // Main.
        return viewModelScope.launch(context + Dispatchers.Main) {
            func.invoke()
        }
    }

    fun launchIO(
        context: CoroutineContext = EmptyCoroutineContext,
        handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
        },
        func: suspend () -> Unit
    ): Job {
        // Dispatchers.IO replaces any dispatcher in context, and a handler inside context replaces
        // the default logging handler because it comes after it.
        return viewModelScope.launch(handler + context + Dispatchers.IO) {
            func.invoke()
        }
    }

    var firebaseEventPropertyScreen: AnalyticsPropertyScreen? = null

    fun onFirebaseEvent(
        eventName: AnalyticsEvent,
        screen: AnalyticsPropertyScreen? = null,
        value: String? = null,
        clickPosition: AnalyticsPropertyClickPosition? = null,
        isFromPush: Boolean? = null
    ) {
        // When screen is null the stored firebaseEventPropertyScreen is sent; if both are null,
        // null is sent.
        AnalyticsInteractor.sendFirebaseEvent(
            eventName,
            clickPosition,
            value,
            screen ?: firebaseEventPropertyScreen,
            isFromPush
        )
    }

    val currentVerifyStep: Int
        get() = params.preferenceStorage.lastCountVerificationItems

    fun isUserVerify(): Boolean {
        val countVerificationItems = params.preferenceStorage.countVerificationItems
        // Example: with countVerificationItems 3, the user counts as verified only once
        // currentVerifyStep is at least 4.
        return currentVerifyStep >= countVerificationItems + 1
    }

    fun isUserAuthorized(): Boolean {
        val userSession = userDataStoreInteractor.getUserSession()
        // Authorized means the stored session is not empty.
        return userSession.isNotEmpty()
    }

    override fun onCleared() {
        // Disposes the subscriptions held in compositeDestroy before the base class clears the
        // ViewModel.
        compositeDestroy.clear()
        super.onCleared()
    }

    fun navigateTo(iNavigateObjectScreen: INavigateObjectScreen) {
        // Navigation is requested by handing the screen object to the coordinator interactor.
        coordinatorInteractor.setNavigateObject(iNavigateObjectScreen)
    }
}
