/*
 * A one-argument function object that carries three captured values and a selector a. On invoke it
 * picks a branch by a and casts b, c, d and the argument p1 to that branch's parameter types, so
 * each selector must be paired with captures of matching classes or the call fails with a
 * ClassCastException. Casts to generic types check only the class, not its type arguments. The
 * secondary constructor fixes a at 22, and any a outside 0 through 23 reaches the last branch.
 */
package androidx.compose.foundation

import android.app.Activity
import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import com.valvonix.auth.presentation.ui.registration.keyboardDisposableEffect
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreenUiState
import com.valvonix.feature.article.presentation.detail.createWebView as createArticleWebView
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreenVM
import com.valvonix.feature.contactus.presentation.chat_two_desk.createWebView as createChat2DeskWebView
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.view.components.old.onTextChanged
import com.valvonix.feature.payment_methods.view.screens.add_payment.AddPaymentMethodVM
import com.valvonix.feature.payment_methods.view.screens.add_payment.selectPaymentTypeAndNavigate
import com.valvonix.feature.payment_methods.view.screens.payment_method.PaymentMethodVM
import com.valvonix.feature.payment_methods.view.screens.payment_method.onDeletePaymentMethodClick
import com.valvonix.feature.payment_methods.view.screens.payment_method.onEditPaymentMethodClick
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource

import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent
import io.refiner.Refiner

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt

import org.koin.core.module.Module

/**
 * The suppressed warnings come from casts such as MutableState<Any?>, where only the MutableState
 * class is verified at run time.
 */
@Suppress("UNCHECKED_CAST")
class o_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a: Int,
    @JvmField val d: Any?
) : (Any?) -> Any? {

    /**
     * Stores the Context in c and the String in b, the reverse of the parameter order; branch 22
     * reads them back as c then b, so the callee still gets the context first.
     */
    constructor(c: Context?, b: String?, d: Boolean?) : this(b, c, 22, d)

    override fun invoke(p1: Any?): Any? {
        return when (a) {
            // b must be a String, c a CoroutineScope, d a BasicTooltipState and p1 the semantics
            // receiver.
            0 -> BasicTooltipKt.c(b as String, c as CoroutineScope, d as BasicTooltipState,
                p1 as SemanticsPropertyReceiver)
            // Branches 1 and 2 take the same context and measure scope but in different fields:
            // branch 1 keeps the list in b, branch 2 keeps the context in b and an ArrayList in c.
            1 -> LazyStaggeredGridMeasureKt.a(b as List<*>, c as LazyStaggeredGridMeasureContext,
                d as LazyLayoutMeasureScope, p1 as Placeable.PlacementScope)
            2 -> LazyStaggeredGridMeasureKt.c(b as LazyStaggeredGridMeasureContext, c as ArrayList<*>,
                d as LazyLayoutMeasureScope, p1 as Placeable.PlacementScope)
            // b and d are separate LongRef holders, and the callee receives them on either side of
            // the state, in that order.
            3 -> TextFieldSelectionState.l(b as Ref.LongRef, c as TextFieldSelectionState, d as Ref.LongRef,
                p1 as Offset)
            4 -> TextFieldSelectionStateKt.a(b as Function0<*>, c as TextFieldSelectionState, d as Function0<*>,
                p1 as Offset)
            5 -> TextFieldSelectionState_androidKt.d(b as TextFieldSelectionState, c as CoroutineScope, d as Context,
                p1 as TextContextMenuBuilderScope)
            // p1 is passed without a cast, so any value, including null, reaches the callee.
            6 -> Transformations.e(b as Function1<*, *>, c as Ref.ObjectRef<*>, d as MediatorLiveData<*>, p1)
            7 -> LifecycleEffectKt.c(b as LifecycleOwner, c as Lifecycle.Event, d as State<*>,
                p1 as DisposableEffectScope)
            // Branches 8 and 9 differ only in the scope type held in c and the callee called.
            8 -> LifecycleEffectKt.e(b as LifecycleOwner, c as LifecycleStartStopEffectScope, d as Function1<*, *>,
                p1 as DisposableEffectScope)
            9 -> LifecycleEffectKt.s(b as LifecycleOwner, c as LifecycleResumePauseEffectScope, d as Function1<*, *>,
                p1 as DisposableEffectScope)
            // Options and extras may be null, but p1 must be a non-null back-stack entry.
            10 -> Navigator.b(b as Navigator<*>, c as NavOptions?, d as Navigator.Extras?, p1 as NavBackStackEntry)
            // Here p1 may be null, since it is cast to a nullable LifecycleOwner.
            11 -> FragmentNavigator.f(b as FragmentNavigator, c as Fragment, d as NavBackStackEntry,
                p1 as LifecycleOwner?)
            // b must be a String, while c and d may be null.
            12 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(b as String, c as String?,
                d as Array<Any?>?, p1 as SupportSQLiteDatabase)
            13 -> keyboardDisposableEffect(b as FocusManager, c as Context, d as Activity, p1 as DisposableEffectScope)
            14 -> createArticleWebView(b as ArticleDetailScreenUiState, c as MutableState<Any?>, d as Activity,
                p1 as Context)
            // Field layout differs from branch 14: the MutableState sits in b here but in c there.
            15 -> createChat2DeskWebView(b as MutableState<Any?>, c as ManagedActivityResultLauncher<Any?, Any?>,
                d as Chat2DeskScreenVM, p1 as Context)
            16 -> onTextChanged(b as (String) -> Unit, c as MutableState<Any?>, d as MutableState<Any?>, p1 as String)
            17 -> selectPaymentTypeAndNavigate(b as AddPaymentMethodVM, c as PaymentType, d as NavHostController,
                p1 as String)
            18 -> onEditPaymentMethodClick(b as PaymentMethodVM, c as PaymentMethod, d as NavHostController,
                p1 as String)
            // Unlike branch 18, this branch takes a Context in d instead of a NavHostController.
            19 -> onDeletePaymentMethodClick(b as PaymentMethodVM, c as PaymentMethod, d as Context, p1 as String)
            20 -> LiveDataAdapterKt.b(b as LiveData<*>, c as LifecycleOwner, d as MutableState<*>,
                p1 as DisposableEffectScope)
            // b must be OutgoingContent, c and d functions, and p1 a String.
            21 -> HttpCacheKt.a(b as OutgoingContent, c as Function1<*, *>, d as Function1<*, *>, p1 as String)
            // The only branch that reads c before b, undoing the swap made by the secondary
            // constructor.
            22 -> Refiner.e(c as Context, b as String?, d as Boolean?, p1 as Module)
            // Both b and p1 may be null; c and d must not.
            23 -> TasksKt.a(b as CancellationTokenSource?, c as Deferred<*>, d as TaskCompletionSource<*>,
                p1 as Throwable?)
            else -> PreviewAnimationClock.c(b as Transition<*>, c as Function0<*>, d as PreviewAnimationClock, p1)
        }
    }
}
