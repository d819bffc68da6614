package com.valvonix.feature.common.presentation.base

/**
 * Sealed, so its subclasses must be in this package and module.
 */
sealed class UiError
