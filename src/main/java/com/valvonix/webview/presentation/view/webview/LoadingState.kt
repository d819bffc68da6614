/*
 * Models a page load as in progress, finished, or failed with a message.
 */
package com.valvonix.webview.presentation.view.webview

sealed class LoadingState {
    data object LOADING : LoadingState()

    data object LOADED : LoadingState()

    data class ERROR(
        val errorMessage: String = "",
    ) : LoadingState()
}
