package com.valvonix.feature.common.presentation.base

/**
 * Sealed, so its subclasses must be in this package and module.
 */
sealed class UiError

/**
 * A request launched by ComposeViewModelBase.launchRequestAsync failed with this exception.
 */
data class NetworkError(val exception: Exception) : UiError()
