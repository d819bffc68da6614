/*
 * A one-argument function object with two modes set by its constructors: the Rect constructor sets
 * a to 0 and routes to BorderModifierNode.e with a ContentDrawScope, and the FloatArray
 * constructor sets a to 1 and routes to MultiParagraph.b with a ParagraphInfo. b is a Long in both
 * modes and is passed through unchanged.
 */
package androidx.compose.foundation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import java.io.Serializable

import kotlin.jvm.internal.Ref

class s : (Any?) -> Any? {
    /**
     * Set only by the constructors, so it is 0 or 1.
     */
    @JvmField val a: Int
    @JvmField val b: Long
    @JvmField val c: Any?
    @JvmField val d: Serializable?
    @JvmField val e: Any?

    constructor(b: Long, c: FloatArray?, d: Ref.IntRef?, e: Ref.FloatRef?) {
        a = 1
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    constructor(c: Rect?, d: Ref.ObjectRef<*>?, b: Long, e: ColorFilter?) {
        a = 0
        this.c = c
        this.d = d
        this.b = b
        this.e = e
    }

    override fun invoke(p1: Any?): Any? {
        // Both constructors accept nulls, but at invoke only e in mode 0 may still be null; every
        // other capture and p1 fail their non-null casts if null.
        return when (a) {
            0 -> {
                val rect = c as Rect
                val ref = d as Ref.ObjectRef<*>
                val filter = e as ColorFilter?
                val scope = p1 as ContentDrawScope
                BorderModifierNode.e(rect, ref, b, filter, scope)
            }
            else -> {
                val array = c as FloatArray
                val index = d as Ref.IntRef
                val offset = e as Ref.FloatRef
                val info = p1 as ParagraphInfo
                MultiParagraph.b(b, array, index, offset, info)
            }
        }
    }
}
