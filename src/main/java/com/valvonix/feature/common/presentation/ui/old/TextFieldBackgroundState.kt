/*
 * Three text-field background states: Err, Focus and Default, in that order.
 */
package com.valvonix.feature.common.presentation.ui.old

@Deprecated("Old component. Use component from design system")enum class TextFieldBackgroundState {
    Err,
    Focus,
    Default
}
