/*
 * Suspending callback that passes the list's size and the page setter to the LazyListState
 * extension updateNewIndex; its scope argument is ignored.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.lazy.LazyListState
import com.valvonix.baseonboarding.model.OnboardingModel
import kotlinx.coroutines.CoroutineScope

internal class OnBoardingIndexUpdate(
    private val lazyListState: LazyListState,
    private val list: List<OnboardingModel>,
    private val setNextPage: (Int) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lazyListState.updateNewIndex(
            list.size,
            setNextPage
        )
    }
}
