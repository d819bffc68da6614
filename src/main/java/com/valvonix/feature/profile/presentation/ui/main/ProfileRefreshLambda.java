/*
 * Binds a profile UI state and a PullToRefreshState into a three-argument function. Each call goes
 * to one of two ProfileScreenKt functions, and the case is fixed when the object is built. The
 * first argument's expected type depends on that case: a BoxScope for case 0 and PaddingValues
 * otherwise.
 */
package com.valvonix.feature.profile.presentation.ui.main;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

// Dispatches to the pull-to-refresh composable selected by caseIndex.
public final class ProfileRefreshLambda implements Function3 {
    public final ProfileScreenUiState state;
    public final int caseIndex;
    public final PullToRefreshState refreshState;

    public ProfileRefreshLambda(ProfileScreenUiState state, PullToRefreshState refreshState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.refreshState = refreshState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any caseIndex other than 0 takes the padded branch.
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt.refreshBoxContent(state, refreshState, (BoxScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return ProfileScreenKt.refreshPaddedContent(state, refreshState, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
