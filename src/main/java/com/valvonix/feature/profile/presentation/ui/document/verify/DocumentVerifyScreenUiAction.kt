/*
 * Closed set of user intents the verify screen emits, as singletons a handler can match
 * exhaustively in a when.
 */
package com.valvonix.feature.profile.presentation.ui.document.verify

import com.valvonix.domain.base.presentation.UiAction

sealed class DocumentVerifyScreenUiAction : UiAction {
    data object OnBack : DocumentVerifyScreenUiAction()
    data object OnClickResend : DocumentVerifyScreenUiAction()
}
