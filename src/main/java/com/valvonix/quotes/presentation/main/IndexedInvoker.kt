/*
 * Packs one argument and a selector index into a no-argument function, so one class can serve as
 * many different callbacks. invoke branches on ix, casts the stored argument to the type the
 * chosen target takes, calls that target and returns its result as Any?. Whoever builds the
 * instance decides how index and argument are paired. A mismatch only shows up when invoke runs,
 * as a ClassCastException. Both fields are read-only, so repeated calls repeat the same dispatch.
 */
package com.valvonix.quotes.presentation.main

import android.view.View
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState
import com.valvonix.uikit.design_system.view.account_card.accountEmptyCardAction
import com.valvonix.uikit.design_system.view.account_card.accountErrorCardAction
import com.valvonix.uikit.design_system.view.active_cell.activeCellAction
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.alert.alertAction
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState
import com.valvonix.uikit.design_system.view.check_box.CheckBoxStateUI
import com.valvonix.uikit.design_system.view.check_box.checkBoxAction
import com.valvonix.uikit.design_system.view.info_snack.handleCrossClick
import com.valvonix.uikit.design_system.view.info_snack.state.InfoSnackUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.invokeArrowOnClick
import com.valvonix.uikit.design_system.view.nav_bar.invokeProfileOnClick
import com.valvonix.uikit.design_system.view.select.SelectTitle
import com.valvonix.uikit.design_system.view.select.SelectUiState
import com.valvonix.uikit.design_system.view.select.onSelectClick
import com.valvonix.uikit.design_system.view.select.onTitleIconClick
import com.valvonix.uikit.design_system.view.title.invokeOnClick
import com.valvonix.uikit.design_system.view.title.state.TitleUiState
import com.valvonix.webview.presentation.webview.WebViewScreenVM
import com.valvonix.webview.presentation.webview.webViewScreenAction
import io.refiner.ui.RefinerSurveyActivity
import io.refiner.ui.RefinerSurveyFragment
import java.io.File
import kotlin.Lazy
import kotlin.jvm.internal.Ref
import kotlin.time.AbstractLongTimeSource
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.internal.ResourceFileSystem

// Runs one of several no-argument callbacks, chosen by ix, on the captured argument.
public class IndexedInvoker(public val argument: Any?, public val ix: Int) : () -> Any? {
   /**
    * Each call repeats both the cast and the call, and nothing is cached between calls, so the
    * target's side effects happen every time.
    */
   public override operator fun invoke(): Any? {
      // Indexes 0 to 28 each pick one target. Any other value, negative ones included, takes the
      // else branch and is cast to AnimationSpec there.
      return when (this.ix) {
      0 -> QuotesMainScreenVM.onTooltipSwipeClose(argument as QuotesMainScreenVM)
      // Cases 1 and 2 cast to specific AccountCardUiState subtypes, so a card of the other kind
      // fails here even though both share the parent type.
      1 -> accountEmptyCardAction(argument as AccountCardUiState.AccountEmptyCard)
      2 -> accountErrorCardAction(argument as AccountCardUiState.AccountErrorCard)
      3 -> activeCellAction(argument as ActiveCellUiState)
      4 -> alertAction(argument as AlertUiState)
      5 -> checkBoxAction(argument as CheckBoxStateUI)
      // Cases 6 to 10 and 13 call extension functions with the argument as receiver.
      6 -> (argument as InfoSnackUiState).handleCrossClick()
      7 -> (argument as NavBarIconState.Arrow).invokeArrowOnClick()
      8 -> (argument as NavBarIconState.Profile).invokeProfileOnClick()
      9 -> (argument as SelectTitle).onTitleIconClick()
      10 -> (argument as SelectUiState).onSelectClick()
      11 -> webViewScreenAction(argument as WebViewScreenVM)
      12 -> com.skydoves.balloon.internals.a(argument as View)
      13 -> (argument as TitleUiState).invokeOnClick()
      14 -> io.ktor.util.cio.a(argument as File)
      15 -> io.ktor.util.cio.b(argument as Lazy<*>)
      // This is the only case with no cast, so the argument is passed on unchanged, null included.
      // Every other case casts to a non-null type and rejects null.
      16 -> io.refiner.shared.a(argument)
      17 -> RefinerSurveyActivity.m(argument as RefinerSurveyActivity)
      18 -> RefinerSurveyFragment.i(argument as RefinerSurveyFragment)
      19 -> AbstractLongTimeSource.a(argument as AbstractLongTimeSource)
      20 -> SerialDescriptorImpl.a(argument as SerialDescriptorImpl)
      21 -> ShaderBrushSpan.a(argument as ShaderBrushSpan)
      22 -> PreviewAnimationClock.i(argument as PreviewAnimationClock)
      // The cast type need not match the class that owns the target: here and in cases 26 and 27
      // the argument is of a different type than the owner.
      23 -> ConnectPlan.b(argument as Handshake)
      24 -> Http2Connection.g(argument as Http2Connection)
      25 -> RealWebSocket.b(argument as RealWebSocket)
      26 -> RealWebSocket.a(argument as WebSocketWriter)
      // With a star-projected type only the raw class is checked at run time, not what the
      // ObjectRef holds.
      27 -> RealWebSocket.c(argument as Ref.ObjectRef<*>)
      28 -> ResourceFileSystem.b(argument as ResourceFileSystem)
      else -> androidx.compose.ui.tooling.animation.clock.a(argument as AnimationSpec<*>)
      }
   }
}
