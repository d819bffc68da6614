/*
 * Screen states a view can take: skeleton, three refresh variants, main content, or an error that
 * carries its AppFailure.
 */
package com.valvonix.core.unclassifiedcommonmodels

sealed class ViewState {
    object SkeletonViewState : ViewState()
    object RefreshViewState : ViewState()
    object RefreshMoreViewState : ViewState()
    object RefreshSwipeViewState : ViewState()
    object MainViewState : ViewState()
    data class ErrorViewState(val failure: AppFailure): ViewState()
}
