/*
 * Turns the injected NetworkHandler's connectivity stream into debounced, de-duplicated Boolean
 * flows, including variants that stay silent while the app is backgrounded or that drop a leading
 * true.
 */
package com.valvonix.domain.app.interactor

import com.valvonix.core.unclassifiedcommonmodels.NetworkHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CheckInternetInteractor : KoinComponent {
    private val networkHelper: NetworkHandler by inject()

    private val isAppBackgroundInteractor: IsAppBackgroundInteractor = IsAppBackgroundInteractor()

    /**
     * Values arriving within 1 second of each other collapse to the latest one.
     */
    fun internetStateFlow(): Flow<Boolean> =
        networkHelper.internetStateFlow
            .debounce(1_000L)
            .distinctUntilChanged()

    fun internetStateWithCheckBackgroundAppFlow(): Flow<Boolean> {
        val internetStateFlow = networkHelper.internetStateFlow
        val isAppBackgroundFlow = isAppBackgroundInteractor.isAppBackgroundFlow

        // combine emits only once both sources have a value, so nothing passes before a non-null
        // background state exists; background states map to null and are filtered out.
        return combine(internetStateFlow, isAppBackgroundFlow) { internetState, isAppBackground ->
            internetState to isAppBackground
        }.map { (internetState, isAppBackground) ->
            if (isAppBackground) null else internetState
        }.filterNotNull().debounce(1_000L).distinctUntilChanged()
    }

    /**
     * Only the first value is checked: for example, true, false, true becomes false, true, while
     * false, true passes unchanged.
     */
    fun internetStateWithoutFirstTrueFlow(): Flow<Boolean> =
        internetStateWithCheckBackgroundAppFlow()
            .withIndex()
            .map { (index, value) ->
                (index == 0 && value).let { isFilter ->
                    if (isFilter) {
                        null
                    } else {
                        value
                    }
                }
            }
            .filterNotNull()
}
