/*
 * Sample text area states, empty with a Label placeholder; one sets maxLength to 50.
 */
package com.valvonix.uikit.design_system.view.text_area

val testTextAreaWithMax = TextAreaUiState(
    text = "",
    placeholder = "Label",
    onTextChanged = {},
    maxLength = 50,
)

val testTextArea = TextAreaUiState(
    text = "",
    placeholder = "Label",
    onTextChanged = {},
)
