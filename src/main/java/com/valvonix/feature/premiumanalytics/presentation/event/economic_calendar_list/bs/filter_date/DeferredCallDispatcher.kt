/*
 * Packs many different two-argument callbacks into one zero-argument function object. It stores an
 * integer selector and two untyped arguments, and on invoke casts both arguments to the types the
 * chosen branch expects and then calls the matching function or member. The selector is set either
 * by the primary constructor or by the secondary constructor, which fixes it to 25. No check ties
 * the selector to the argument types when the object is built, so a mismatched pair only throws
 * when invoke casts the arguments. Invoke returns whatever the chosen call returns, as Any?.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.window.reflection.ReflectionUtils
import com.valvonix.action_sheet.domain.entity.Action
import com.valvonix.action_sheet.domain.entity.ActionSheet
import com.valvonix.action_sheet.domain.interactor.ActionSheetInteractor
import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsUiState
import com.valvonix.auth.presentation.ui.registration.dropdown_above.onItemSelected
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor
import com.valvonix.domain.tabmore.entity.CustomMenuItem
import com.valvonix.feature.design_system.presentation.action_sheet.DesignSystemActionSheetScreenVM
import com.valvonix.feature.design_system.presentation.action_sheet.showActionSheet
import com.valvonix.feature.design_system.presentation.bottom_sheet.DesignSystemBottomSheetScreenVM
import com.valvonix.feature.design_system.presentation.bottom_sheet.showSheetClick
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksBottomSheetVM
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.onJoinButtonClick
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_link.shareInviteLink
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetUiState
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetVM
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.invokeSaveClick
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.onTradingIdeaItemClick
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenVM
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreenVM
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.onTurnOffClick
import com.valvonix.partnership.data.model.PartnerData
import com.valvonix.partnership.view.ui.partner_list.PartnerListVM
import com.valvonix.partnership.view.ui.partner_list.onPartnerClick
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState
import com.valvonix.quotes.presentation.main.main_content.calculateListIndexOffset
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.selectSelectorIcon
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import io.refiner.Refiner
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.a
import kotlinx.serialization.json.internal.b
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * Runs the call picked by [selector] with the two captured arguments.
 */
public class DeferredCallDispatcher public constructor(
    @JvmField public val selector: Int,
    @JvmField public val firstArg: Any?,
    @JvmField public val secondArg: Any?,
) : Function0<Any?> {
  /**
   * Sets selector 25 and stores onClick as firstArg and vm as secondArg. Branch 25 swaps them back
   * when calling onJoinButtonClick, so the field order here is the reverse of that call's
   * parameter order.
   */
  public constructor(vm: InviteFriendHowItWorksBottomSheetVM, onClick: () -> Unit) : this(25,
      onClick, vm)

  /**
   * Picks a branch by selector. Any value without its own branch, such as a negative one or one
   * above 27, falls to the else branch, which opens the design-system bottom sheet. For example,
   * selector 40 casts firstArg to DesignSystemBottomSheetScreenVM and secondArg to
   * MutableState<Boolean>.
   */
  public override operator fun invoke(): Any? = when(selector) {
    // Selectors 0 and 2 follow the same pattern: a callback paired with the current bottom-sheet
    // UI state, for the date filter and the volatility filter respectively.
    0 -> invokeCloseAndSave(firstArg as (() -> Unit),
        secondArg as EventCalendarFilterDateBottomSheetUiState)
    // Selectors 1 and 3 call a method on the view model itself, passing the selected filter entity
    // as its argument.
    1 -> (firstArg as EventCalendarFilterDateBottomSheetVM).dispatchFilterDateClick(secondArg as
        EventCalendarFilterDate)
    2 -> invokeSaveClick(firstArg as (() -> Unit),
        secondArg as EventCalendarFilterVolatilityBottomSheetUiState)
    3 -> (firstArg as EventCalendarFilterVolatilityBottomSheetVM).dispatchVolatilityClick(secondArg
        as EventCalendarFilterVolatility)
    // Only the raw State type is checked here. Because of type erasure, the lambda type inside the
    // State is not verified until the lambda is actually called.
    4 -> onTradingIdeaItemClick(firstArg as State<(TradingIdeaItemUiState) -> Unit>, secondArg as
        TradingIdeaItemUiState)
    5 -> (firstArg as MoreUniversalScreenVM).onMoreItemClick(secondArg as CustomMenuItem)
    6 -> onTurnOffClick(firstArg as SoftwareKeyboardController, secondArg as Disable2FaScreenVM)
    7 -> onPartnerClick(firstArg as PartnerListVM, secondArg as PartnerData)
    // This branch returns the value of calculateListIndexOffset rather than only causing a side
    // effect.
    8 -> calculateListIndexOffset(firstArg as QuotesMainScreenUiState, secondArg as LazyListState)
    9 -> selectSelectorIcon(firstArg as Function1<CellEndUiState.SelectorIcon, Unit>, secondArg as
        CellEndUiState.SelectorIcon)
    10 -> ReflectionUtils.a(firstArg as Class<*>, secondArg as Method)
    11 -> (firstArg as ActionSheetInteractor).executeSheetAction(secondArg as Action)
    12 -> (firstArg as ActionSheetInteractor).executeBottomAction(secondArg as ActionSheet)
    // The cast checks only that firstArg is a List. Its element type is not verified at this
    // point.
    13 -> Url.g(firstArg as List<URLProtocol>, secondArg as Url)
    // Function1<Any, Unit> and the factory's type parameters are erased at runtime, so only the
    // raw interface types are checked here.
    14 -> WebSocketExtensionsConfig.b(firstArg as WebSocketExtensionFactory<*, *>,
        secondArg as Function1<Any, Unit>)
    15 -> Refiner.f(firstArg as Context, secondArg as String)
    16 -> SealedClassSerializer.c(firstArg as String, secondArg as SealedClassSerializer<*>)
    17 -> EnumSerializer.a(firstArg as EnumSerializer<*>, secondArg as String)
    18 -> ObjectSerializer.b(firstArg as String, secondArg as ObjectSerializer<*>)
    19 -> a(firstArg as SerialDescriptor, secondArg as Json)
    20 -> b(firstArg as SerialDescriptor, secondArg as JsonNamingStrategy)
    21 -> onItemSelected(firstArg as DropdownHintsUiState, secondArg as String)
    22 -> Http2Connection.ReaderRunnable.c(firstArg as Http2Connection, secondArg as Http2Stream)
    23 -> Http2Connection.ReaderRunnable.a(firstArg as Http2Connection,
        secondArg as Ref.ObjectRef<Throwable?>)
    // Selectors 11, 12 and 24 take an action-sheet entity as the second argument. Selector 24 goes
    // through a top-level function that receives the screen view model.
    24 -> showActionSheet(firstArg as DesignSystemActionSheetScreenVM,
        secondArg as ActionSheet)
    // The arguments are read in the reverse order of the fields, which matches the secondary
    // constructor's layout.
    25 -> onJoinButtonClick(secondArg as InviteFriendHowItWorksBottomSheetVM, firstArg as
        (() -> Unit))
    26 -> shareInviteLink(firstArg as Activity, secondArg as String)
    // Selector 27 is the highest explicit branch.
    27 -> (firstArg as OnBoardingInteractor).runBottomNavBarTradeNext(secondArg as ViewData)
    else -> showSheetClick(firstArg as DesignSystemBottomSheetScreenVM,
        secondArg as MutableState<Boolean>)
  }
}
