/*
 * Shared skeleton-loading colors and shapes plus deprecated Modifier helpers. The placeholder
 * helper combines the skeleton background, the 4dp element shape and the shimmer highlight into
 * the accompanist placeholder modifier.
 */
package com.valvonix.uikit.view

import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

val SkeletonBackground = Color(0xFFEAEAEA)

val SkeletonShimmerColor = Color(0xFFFAFFFF)

val skeletonElementRoundedCornerShape = RoundedCornerShape(4.dp)

val skeleton48RoundedCornerShape = RoundedCornerShape(48.dp)

@Deprecated(message = "")
fun getShimmerForPlaceholder(): PlaceholderHighlight {
    return PlaceholderHighlight.shimmer(highlightColor = SkeletonShimmerColor)
}

// Flips the content horizontally when the application locale is Persian
@Deprecated(message = "Do not use! Use android:autoMirrored=\"true\" in icon")
fun Modifier.mirror(): Modifier {
    // Only the first application locale is checked; a null locale leaves content unflipped.
    val locale = AppCompatDelegate.getApplicationLocales().get(0)
    // Scaling x by -1 mirrors horizontally about the center, keeping the height.
    return if (locale?.language == "fa") this.scale(-1f, 1f) else this
}

@Deprecated(message = "Use extention function Modifier.placeholder() from com.valvonix.uikit.design_system.modifier.Placeholder.kt")
fun Modifier.placeholder(visible: Boolean, color: Color? = SkeletonBackground): Modifier {
    return if (visible) {
        // Resolves to the accompanist overload taking shape and highlight, not recursion.
        this.placeholder(
            visible = true,
            color = color ?: SkeletonBackground,
            shape = skeletonElementRoundedCornerShape,
            highlight = getShimmerForPlaceholder()
        )
    } else {
        // When hidden, the chain is returned untouched instead of adding a placeholder.
        this
    }
}
