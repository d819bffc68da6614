// Reaches internal library members
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

import kotlin.jvm.internal.Ref

/**
 * Groups static helpers that each do one or two side effects, a hash-fold step or a string build,
 * and return the value the caller needs next; the companion holds no fields, so no state carries
 * between calls.
 */
abstract class c {
    companion object {
        @JvmStatic
        fun A(composer: Composer, changed: Int, content: (Composer, Int) -> Unit): Boolean {
            content(composer, changed)
            composer.endNode()
            return isTraceInProgress()
        }

        @JvmStatic
        fun B(dp: Float, acc: Int, factor: Int): Int {
            // One step of a hash fold: wraps the raw float as Dp, adds its hash to the running
            // total and multiplies by factor; Int overflow wraps silently.
            return (Dp(dp).hashCode() + acc) * factor
        }

        @JvmStatic
        fun C(acc: Int, factor: Int, value: Long): Int {
            // Same fold for a Long, whose hash mixes its upper and lower 32 bits: value 1, acc 2
            // and factor 31 give (1 + 2) * 31 = 93. The parameter order differs from B.
            return (value.hashCode() + acc) * factor
        }

        @JvmStatic
        fun D(composer: Composer, changed: Int, content: (Composer, Int) -> Unit): Boolean {
            // Like A, but leaves the current node open.
            content(composer, changed)
            return isTraceInProgress()
        }

        @JvmStatic
        fun a(value: Float, scale: Float, offset: Float, factor: Float): Float {
            // Scales, shifts, then scales again: value 2, scale 3, offset 1 and factor 0.5 give (6
            // + 1) * 0.5 = 3.5.
            return (value * scale + offset) * factor
        }

        @JvmStatic
        fun b(value: Float, acc: Int, factor: Int): Int {
            // Fold step for a Float, whose hash comes from its bit pattern, so 0.0f and -0.0f
            // contribute different amounts.
            return (value.hashCode() + acc) * factor
        }

        @JvmStatic
        fun c(value: Int, acc: Int, factor: Int): Int {
            // An Int hashes to itself, so this is just (value + acc) * factor, e.g. (4 + 1) * 31 =
            // 155.
            return (value.hashCode() + acc) * factor
        }

        @JvmStatic
        fun d(base: Int, plus: Int, minus: Int, extra: Int): Int {
            // Evaluated left to right: 10 + 5 - 3 + 1 = 13; overflow wraps without error.
            return base + plus - minus + extra
        }

        @JvmStatic
        fun e(value: Int, left: Int, right: Int, list: ArrayList<Any?>): Int {
            // Appends value to list as a side effect; the returned sum does not depend on the list
            // or on value.
            list.add(value)
            return left + right
        }

        @JvmStatic
        fun f(acc: Int, factor: Int, color: Long): Int {
            // Reinterprets the packed Long as ULong without changing its bits, so Color wraps the
            // same value, then folds its hash like C.
            return (Color(color.toULong()).hashCode() + acc) * factor
        }

        @JvmStatic
        fun g(acc: Int, factor: Int, style: TextStyle): Int {
            // Equal styles hash equally, so they contribute the same amount to the fold.
            return (style.hashCode() + acc) * factor
        }

        @JvmStatic
        fun h(acc: Int, factor: Int, text: String): Int {
            // "a" hashes to 97, so acc 0 and factor 31 give 3007.
            return (text.hashCode() + acc) * factor
        }

        @JvmStatic
        fun i(acc: Int, factor: Int, flag: Boolean): Int {
            // true hashes to 1231 and false to 1237, so acc 0 and factor 31 give 38161 for true.
            return (flag.hashCode() + acc) * factor
        }

        @JvmStatic
        fun j(selection: BaseTextPreparedSelection<*>): Int {
            // Calls resetCachedX on the selection's state before reading the text length, so the
            // reset happens even when the caller only wants the length.
            selection.state.resetCachedX()
            return selection.text.length
        }

        @JvmStatic
        fun k(measurable: Measurable, constraints: Long, list: ArrayList<Any?>, left: Int, right: Int): Int {
            // Unpacks the Long into Constraints, measures once and appends the resulting Placeable
            // to list in call order; the returned sum is independent of the measurement.
            list.add(measurable.measure(Constraints(constraints)))
            return left + right
        }

        @JvmStatic
        fun l(list: List<*>, acc: Int, factor: Int): Int {
            // The list's hash depends on every element and on their order, so reordering the same
            // elements changes the result.
            return (list.hashCode() + acc) * factor
        }

        @JvmStatic
        fun m(dp: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            // Writes the Dp under name into the given sequence before returning info.properties;
            // the returned sequence is read from info, not the one written to.
            sequence.set(name, Dp(dp))
            return info.properties
        }

        @JvmStatic
        fun n(flag: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            // Same as m for a Boolean value.
            sequence.set(name, flag)
            return info.properties
        }

        @JvmStatic
        fun o(suffix: Char, text: String?, builder: StringBuilder): String {
            // Appends text then suffix, with a null text written as the four characters null;
            // returns the whole builder content, including anything already in it.
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun p(first: Int, second: Int, prefix: String, infix: String?): String {
            // Builds prefix, first, infix, second: "w=", 3, " h=", 4 give "w=3 h=4"; a null infix
            // appears as null.
            return StringBuilder(prefix).append(first).append(infix).append(second).toString()
        }

        @JvmStatic
        fun q(value: Int, prefix: String, suffix: String?): String {
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun r(value: Long, prefix: String): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun s(prefix: String, value: Int, suffix: Char): String {
            // The Char is appended as one character, not as its code: "n=", 2, ';' give "n=2;".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun t(builder: StringBuilder, value: Any?, suffix: Char): String {
            // value goes in through its toString, or as null; the builder keeps the appended text
            // after return.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun u(builder: StringBuilder, suffix: String?, value: Float): String {
            // The Float is written in decimal form, e.g. 1.5 becomes "1.5", before the suffix.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun v(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            policy: MeasurePolicy,
            composer2: Composer,
            map: CompositionLocalMap
        ): ComposeUiNode.(Int) -> Unit {
            // Updater.set records each setter only when the node is being inserted or the value
            // differs from the last one set, so an unchanged policy or locals map causes no
            // update; the key-hash setter is returned for the caller to apply with its own Int.
            Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(map, companion.SetResolvedCompositionLocals)
            return companion.SetCompositeKeyHash
        }

        @JvmStatic
        fun w(result: Any?): Ref.ObjectRef<Any?> {
            // Throws the stored exception if result is a failure; otherwise discards it and
            // returns a fresh ObjectRef whose element starts as null.
            Result<Any?>(result).throwOnFailure()
            return Ref.ObjectRef<Any?>()
        }

        @JvmStatic
        fun x(color: Long, suffix: String?, builder: StringBuilder) {
            // Appends the color's text form, then suffix, and returns nothing, so the caller reads
            // the builder afterwards.
            builder.append(Color(color.toULong()).toString())
            builder.append(suffix)
        }

        @JvmStatic
        fun y(context: DrawContext, size: Long) {
            // restore must pair with a save the caller made earlier; only after restoring is the
            // size replaced by the one unpacked from the Long.
            context.canvas.restore()
            context.size = Size(size)
        }

        @JvmStatic
        fun z(builder: StringBuilder, suffix: String?, dp: Float) {
            // Appends the Dp's text form, e.g. 4.0.dp, then suffix.
            builder.append(Dp(dp).toString())
            builder.append(suffix)
        }
    }
}
