/*
 * Wraps one captured value b and a selector a into a one-argument function; invoke casts b and p1
 * to the types of the branch a selects and forwards both. Values 0 through 5 pick their own
 * branch, and any other value reaches the ScrollState call.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode

import kotlin.jvm.internal.Ref

class x(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // In the last branch p1 must be a non-null Float, unboxed by the cast.
        return when (a) {
            0 -> `ClickableNode$createPointerInputNodeIfNeeded$1`.a(b as ClickableNode, p1 as Offset)
            1 -> MarqueeModifierNode.b(b as ContentDrawScope, p1 as DrawScope)
            2 -> MarqueeModifierNode.a(b as Placeable, p1 as Placeable.PlacementScope)
            3 -> BasicTooltipKt.a(b as BasicTooltipState, p1 as DisposableEffectScope)
            4 -> BorderModifierNode.d(b as BorderModifierNode, p1 as CacheDrawScope)
            // b is a mutable BooleanRef shared with whoever created this function, so any write
            // the callee makes is visible to that creator.
            5 -> ClickableKt.a(b as Ref.BooleanRef, p1 as TraversableNode)
            else -> ScrollState.e(b as ScrollState, p1 as Float)
        }
    }
}
