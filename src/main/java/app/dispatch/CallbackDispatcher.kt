/*
 * Routes one callback call to one of eight static helpers, chosen by an integer. A caller builds a
 * CallbackDispatcher with a kind and two values, then passes it wherever a (Any?) -> Any? is
 * expected. Each call reads kind again and casts the stored values and the argument to the types
 * that branch needs. The object holds no mutable state.
 */
package app.dispatch

import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valvonix.coordinator.presentation.service.compose.screen.buildNavGraph
import com.valvonix.domain.coordinator.entity.ComposeScreen
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import kotlinx.coroutines.future.FutureKt
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException
import java.util.concurrent.CompletableFuture

// One function object for several one-argument callbacks: [kind] selects the callback,
// [first] and [second] are the values it captured.
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Only kind 2 needs this suppression: the casts to CompletableFuture<Any?> and Deferred<Any?>
     * cannot check the type argument at runtime, so a mismatch shows up later, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> HandlerContext.b(
            first as HandlerContext?,
            second as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`?,
            value as Throwable?
        )
        // Here second and value are forwarded without a cast, so their types are left to the
        // callee.
        1 -> `SequencesKt___SequencesKt$minus$1`.a(first as Ref.BooleanRef?, second, value)
        2 -> FutureKt.b(first as CompletableFuture<Any?>?, second as Deferred<Any?>?, value as Throwable?)
        // In this branch the invocation argument is the graph builder, not a result or an error.
        3 -> buildNavGraph(first as ComposeScreen?, second as NavHostController?, value as NavGraphBuilder?)
        4 -> PreviewAnimationClock.g(
            first as AnimationSearch.InfiniteTransitionSearchInfo?,
            second as PreviewAnimationClock?,
            value
        )
        5 -> PreviewAnimationClock.b(first as PreviewAnimationClock?, second as String?, value)
        6 -> PreviewAnimationClock.e(
            first as AnimationSearch.AnimateXAsStateSearchInfo?,
            second as PreviewAnimationClock?,
            value
        )
        else -> DiskLruCache.Editor.a(first as DiskLruCache?, second as DiskLruCache.Editor?, value as IOException?)
    }
}
