/*
 * Design-system wrapper over the theme's skeleton placeholder. It fixes the colour to
 * SkeletonBackground and defaults to the text shape.
 */
package com.valvonix.uikit.design_system.modifier

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.valvonix.uikit.theme.SkeletonBackground
import com.valvonix.uikit.theme.skeletonElementRoundedCornerShape
import com.valvonix.uikit.theme.placeholder as skeletonPlaceholder

val placeholderShapeForText: Shape = skeletonElementRoundedCornerShape
/**
 * Callers pass this for round elements; without it, placeholder uses the text shape.
 */
val placeholderShapeForIcon: Shape = CircleShape

/**
 * The skeleton shimmer of uikit/theme/Skeleton.kt over the element while visible.
 */
@Suppress("DEPRECATION")
fun Modifier.placeholder(visible: Boolean, shape: Shape = placeholderShapeForText): Modifier =
    skeletonPlaceholder(visible = visible, shape = shape, color = SkeletonBackground)
