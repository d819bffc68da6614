/*
 * Holds the shared navigation state: a replaying stream of navigation events and a StateFlow of
 * the current screen, both in the companion object. setNavigateObject records the last screen that
 * is not OnBack before emitting it. onlyScreenObject then uses that record to turn OnBack into a
 * screen.
 */
package com.valvonix.domain.coordinator.repository

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class CoordinatorRepository {

    /**
     * previousScreen is read when a collector handles the value. After A, B, OnBack, the output is
     * A, B, B.
     */
    private fun Flow<INavigateObjectScreen?>.replaceOnBackWithPreviousScreen() =
        map { screen ->
            if (screen == ComposeScreen.OnBack) previousScreen else screen
        }

    //region Current Screen
    val currentScreen: INavigateObjectScreen?
        get() = _currentScreenFlow.value

    fun setCurrentScreen(screen: INavigateObjectScreen) {
        // A StateFlow skips values equal to its current one, so setting an equal screen does not
        // notify collectors.
        _currentScreenFlow.update { screen }
    }

    val currentScreenFlow: StateFlow<INavigateObjectScreen?>
        get() = _currentScreenFlow

    //endregion

    val navigateObject: SharedFlow<INavigateObjectScreen>
        get() = _navigate.asSharedFlow()

    val onlyScreenObject: Flow<INavigateObjectScreen?>
        get() = _navigate.asSharedFlow()
            .replaceOnBackWithPreviousScreen()

    suspend fun setNavigateObject(obj: INavigateObjectScreen) {
        if (obj != ComposeScreen.OnBack) {
            previousScreen = obj
        }

        // With replay = 1, a late collector first receives this last event. emit can suspend while
        // a collector has not yet taken the previous value.
        _navigate.emit(obj)
    }

    companion object {
        // Last emitted screen other than OnBack
        private var previousScreen: INavigateObjectScreen? = null

        private val _navigate = MutableSharedFlow<INavigateObjectScreen>(
            replay = 1
        )

        private val _currentScreenFlow: MutableStateFlow<INavigateObjectScreen?> =
            MutableStateFlow(value = null)
    }
}
