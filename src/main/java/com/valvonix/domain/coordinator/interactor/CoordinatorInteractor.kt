/*
 * Turns screen requests into navigation events by handing each screen to CoordinatorRepository
 * from a coroutine on a background scope, so the emission happens after the call returns. The
 * current screen is tracked apart from these events and is written directly. The repository keeps
 * its flows in its companion object, so every instance shares one navigation stream.
 */
package com.valvonix.domain.coordinator.interactor

import com.valvonix.domain.R
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.repository.CoordinatorRepository
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class CoordinatorInteractor {

    /**
     * The setters launch here on Dispatchers.Default, so a caller that must wait for the emission
     * has to join the returned Job.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val resourceInteractor = ResourceInteractor()
    private val configInteractor = ConfigInteractor

    private val coordinatorRepository = CoordinatorRepository()

    //region Current Screen
    fun getCurrentScreen(): INavigateObjectScreen? = coordinatorRepository.currentScreen

    fun setCurrentScreen(screen: INavigateObjectScreen) =
        coordinatorRepository.setCurrentScreen(screen)

    val currentScreenFlow: StateFlow<INavigateObjectScreen?>
        get() = coordinatorRepository.currentScreenFlow

    //endregion

    fun getNavigateObject(): SharedFlow<INavigateObjectScreen> = coordinatorRepository.navigateObject

    // Assigning a screen navigates to it, as setNavigateObject does
    var navigateObject: INavigateObjectScreen? = null
        /**
         * These JVM names keep the accessors from clashing with getNavigateObject() and
         * setNavigateObject(obj). The getter returns only the last value assigned to this
         * property, not screens sent through setNavigateObject directly.
         */
        @JvmName("getLastNavigateObject") get
        @JvmName("putNavigateObject") set(value) {
            field = value
            value?.let { setNavigateObject(it) }
        }

    var navigateObjects: List<INavigateObjectScreen> = emptyList()
        /**
         * Renamed for the JVM so it does not clash with setNavigateObjects(List).
         */
        @JvmName("putNavigateObjects") set(value) {
            field = value
            setNavigateObjects(value)
        }

    /**
     * If OnBack arrives before any other screen, it is mapped to null, and that null is dropped
     * here.
     */
    val screenObject: Flow<INavigateObjectScreen>
        get() = coordinatorRepository.onlyScreenObject.filterNotNull()

    fun setNavigateObject(obj: INavigateObjectScreen) = scope.launch {
        coordinatorRepository.setNavigateObject(obj)
    }

    // Emits the screens one after another with a short pause before each
    fun setNavigateObjects(objs: List<INavigateObjectScreen>) = scope.launch {
        objs.forEach {
            // For three screens, the emissions come at least 100, 200 and 300 ms after launch.
            delay(100)
            coordinatorRepository.setNavigateObject(it)
        }
    }

    /**
     * Shows a one-button alert whose label comes from R.string.ok. testTabBtnOk becomes the
     * button's test tag.
     */
    fun showDialogOk(
        message: String,
        onClickBtnOk: () -> Unit = {},
        testTabBtnOk: String = "AlertDialog.Button.Ok"
    ) {
        setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    message = message,
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(R.string.ok),
                        isBold = false,
                        onClick = onClickBtnOk,
                        testTag = testTabBtnOk
                    )
                )
            )
        )
    }

    fun navigateToGoldStatusScreen() {
        // The path is appended with no separator, so webViewUrl must already end with a slash for
        // the URL to be valid.
        setNavigateObject(
            ComposeScreen.WebViewScreen(
                WebViewScreenParams(
                    title = resourceInteractor.getStringResource(R.string.gold_status),
                    url = configInteractor.config.configPlatform.configEndPoint.webViewUrl + "services/gold-status?is_webview=true"
                )
            )
        )
    }
}
