package com.valvonix.uikit.design_system.view.button

/**
 * DEFAULT takes clicks; DISABLE is greyed and takes none; LOAD shows a spinner in place of the
 * text and takes none.
 */
enum class ButtonState {
    DEFAULT,
    DISABLE,
    LOAD;

    val isClickable: Boolean get() = this == DEFAULT
}
