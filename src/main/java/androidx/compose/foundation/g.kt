/*
 * Dispatches on a to one of three node callbacks, casting b and c to the types that branch needs;
 * any a other than 0 or 1 takes the FocusableNode branch.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import kotlin.jvm.internal.Ref

class g(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (a) {
            0 -> BackgroundNode.a(b as BackgroundNode, c as ContentDrawScope)
            1 -> MarqueeModifierNode.c(b as MarqueeSpacing, c as MarqueeModifierNode)
            else -> FocusableNode.d(b as Ref.ObjectRef<*>, c as FocusableNode)
        }
    }
}
