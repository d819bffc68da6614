/*
 * Supplies shapes, colors and deprecated Modifier helpers that draw a shimmering loading skeleton
 * through the Accompanist placeholder library. Each helper returns the receiver unchanged when
 * visible is false. Otherwise it forwards to Accompanist's placeholder with a fill color, a
 * rounded shape and the shared shimmer highlight.
 */
package com.valvonix.uikit.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Corner radii shared by the helpers: 4dp is the default element shape, and 48dp and 15dp back
 * their dedicated helpers.
 */
val skeletonElementRoundedCornerShape = RoundedCornerShape(4.dp)
val skeleton48RoundedCornerShape = RoundedCornerShape(48.dp)
val skeleton15RoundedCornerShape = RoundedCornerShape(15.dp)
/**
 * Same value as WhiteSkeletonBackground in the palette file, but the two are not linked.
 */
val SkeletonBackground = Color(0xFFEAEAEA)
val SkeletonShimmerColor = Color(0xFFFAFFFF)

/**
 * This is a getter, so each read builds a new shimmer highlight rather than reusing one instance.
 */
@Deprecated("")
val shimmerForPlaceholder: PlaceholderHighlight
    get() = PlaceholderHighlight.shimmer(
        highlightColor = SkeletonShimmerColor,
    )

/**
 * A null color falls back to SkeletonBackground. Passing highlight, which this overload lacks,
 * makes the inner call resolve to Accompanist's placeholder instead of recursing into this
 * function.
 */
@Deprecated("Use extention function Modifier.placeholder() from com.valvonix.uikit.design_system.modifier.Placeholder.kt")
fun Modifier.placeholder(
    visible: Boolean,
    shape: Shape = skeletonElementRoundedCornerShape,
    color: Color? = SkeletonBackground
): Modifier = if (!visible) this else
    this.placeholder(
        visible = true,
        color = color ?: SkeletonBackground,
        shape = shape,
        highlight = shimmerForPlaceholder
    )

/**
 * Works like the overload above, but the shape is fixed to the 4dp element shape.
 */
@Deprecated("Use extention function Modifier.placeholder() from com.valvonix.uikit.design_system.modifier.Placeholder.kt")
fun Modifier.placeholder(
    visible: Boolean,
    color: Color? = SkeletonBackground
): Modifier =
    if (!visible) this else this.placeholder(
        visible = true,
        color = color ?: SkeletonBackground,
        shape = skeletonElementRoundedCornerShape,
        highlight = shimmerForPlaceholder
    )

/**
 * Fills with BlackGray1 from the palette rather than SkeletonBackground, which gives a dark
 * skeleton with 15dp corners.
 */
@Deprecated("Use extention function Modifier.placeholder() from com.valvonix.uikit.design_system.modifier.Placeholder.kt")
fun Modifier.placeholderFor15RoundedCornerShape(
    visible: Boolean,
): Modifier = if (!visible) this else
    this.placeholder(
        visible = true,
        color = BlackGray1,
        shape = skeleton15RoundedCornerShape,
        highlight = shimmerForPlaceholder
    )

/**
 * Uses the default skeleton fill with the 48dp corner shape.
 */
@Deprecated("Use extention function Modifier.placeholder() from com.valvonix.uikit.design_system.modifier.Placeholder.kt")
fun Modifier.placeholderFor48RoundedCornerShape(
    visible: Boolean,
): Modifier = if (!visible) this else
    this.placeholder(
        visible = true,
        color = SkeletonBackground,
        shape = skeleton48RoundedCornerShape,
        highlight = shimmerForPlaceholder
    )
