package com.valvonix.feature.common.presentation.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** A read-only input field (date and choice fields): taps reach its click listener, the keyboard never opens. */
class FixedTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputEditText(context, attrs) {
    init {
        isFocusable = false
        isCursorVisible = false
    }
}
