/*
 * Lists three text field background states: error, focused, and default.
 */
package com.valvonix.uikit.view

enum class TextFieldBackgroundState {
    Err, Focus, Default
}
