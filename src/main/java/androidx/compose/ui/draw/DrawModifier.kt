package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * A [Modifier.Element] that draws into a [ContentDrawScope].
 */
@JvmDefaultWithCompatibility
interface DrawModifier : Modifier.Element {
    /**
     * Draw the content of the layout into this [ContentDrawScope].
     */
    fun ContentDrawScope.draw()
}
