/*
 * Packs one of several zero-argument calls into a single Function0 object. Each constructor fills
 * kind, intArg, first and second, and invoke casts first and second back to the types its kind
 * expects before forwarding them with intArg. Kinds 0 and 1 forward to the
 * GooglePlayUpdateInteractor notification helpers, and kinds 2 through 4 call scrollToPage,
 * onFilterTabClick and EnumDescriptor.e.
 */
package com.valvonix.domain.update.domain.interactor

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valvonix.feature.payment_methods.view.components.instruction.scrollToPage
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.FilterTab
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.onFilterTabClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.EnumDescriptor
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.Http2Connection

// Runs one of several deferred actions, selected by [kind].
class DeferredDispatch : Function0<Any> {
    /**
     * Chooses the branch in invoke, and any value outside 0 to 4 takes the Http2Connection branch.
     */
    @JvmField
    val kind: Int

    @JvmField
    val intArg: Int

    /**
     * The types of first and second depend on kind and are checked only when invoke casts them.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(intArg: Int, name: String, descriptor: EnumDescriptor) {
        // Fixed to kind 4, with name and descriptor becoming first and second.
        kind = 4
        this.intArg = intArg
        first = name
        second = descriptor
    }

    /**
     * The caller must pair kind with matching first and second types, because a mismatch throws
     * ClassCastException from invoke rather than from this constructor.
     */
    constructor(first: Any?, intArg: Int, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.intArg = intArg
        this.second = second
    }

    constructor(scope: CoroutineScope, pagerState: PagerState, page: Int) {
        // Fixed to kind 2, and the page index is stored in intArg.
        kind = 2
        first = scope
        second = pagerState
        intArg = page
    }

    /**
     * The casts to Ref.ObjectRef and List cannot check their generic arguments at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (kind) {
            0 -> GooglePlayUpdateInteractor.notifyProgressFromRef(
                first as NotificationManagerCompat,
                intArg,
                second as Ref.ObjectRef<NotificationCompat.Builder>,
            )

            1 -> GooglePlayUpdateInteractor.notifyProgressBuilder(
                first as NotificationManagerCompat,
                intArg,
                second as NotificationCompat.Builder,
            )

            2 -> scrollToPage(first as CoroutineScope, second as PagerState, intArg)
            3 -> onFilterTabClick(first as FilterTab, intArg, second as MutableIntState)
            4 -> EnumDescriptor.e(intArg, first as String, second as EnumDescriptor)
            else -> Http2Connection.a(first as Http2Connection, intArg, second as List<*>)
        }
    }
}
