/*
 * Names three background states for a text field: error, focused and default.
 */
package com.valvonix.feature.common.presentation.ui.view

enum class TextFieldBackgroundState {
    Err, Focus, Default
}
