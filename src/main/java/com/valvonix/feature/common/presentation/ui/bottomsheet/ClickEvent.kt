/*
 * Sealed hierarchy of click events whose only case is GoldStateScreen.
 */
package com.valvonix.feature.common.presentation.ui.bottomsheet

sealed class ClickEvent {
    object GoldStateScreen : ClickEvent()
}
