/*
 * Forwards to the design-system placeholder modifier, but the shape may be omitted and then
 * defaults to placeholderShapeForText.
 */
package com.valvonix.uikit.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.valvonix.uikit.design_system.modifier.placeholderShapeForText
import com.valvonix.uikit.design_system.modifier.placeholder as designSystemPlaceholder

fun Modifier.placeholder(visible: Boolean, shape: Shape = placeholderShapeForText): Modifier =
    designSystemPlaceholder(visible, shape)
