/*
 * Binds one state object and a `$$changed` value to a composable function taking a `Composer` and
 * an int, and forwards all four to one of thirty screen or design system renderers. `$arity`
 * selects the renderer, and the stored state is cast to that renderer's own type only when
 * `invoke()` runs. A mismatched pairing is therefore not caught at construction but surfaces as a
 * `ClassCastException` when `invoke()` is called. Each branch passes `$$changed` and the received
 * int as separate arguments, without altering either.
 */
package com.valvonix.feature.tabmore.presentation.ui.theme;

import androidx.compose.runtime.Composer;

import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenKt;
import com.valvonix.uikit.design_system.view.account_card.AccountCardKt;
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiState;
import com.valvonix.uikit.design_system.view.account_card.AccountRowKt;
import com.valvonix.uikit.design_system.view.account_card.view.ArrowDownViewKt;
import com.valvonix.uikit.design_system.view.account_card.view.ArrowDownViewUiState;
import com.valvonix.uikit.design_system.view.action_button.ActionButtonKt;
import com.valvonix.uikit.design_system.view.action_button.ActionButtonStateUI;
import com.valvonix.uikit.design_system.view.active_cell.ActiveCellKt;
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState;
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndCounterKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndPriceOperationStatusKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndSelectorIconKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndSwitchKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndTextKt;
import com.valvonix.uikit.design_system.view.alert.AlertKt;
import com.valvonix.uikit.design_system.view.alert.state.AlertActionUiState;
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState;
import com.valvonix.uikit.design_system.view.avatar.AvatarKt;
import com.valvonix.uikit.design_system.view.avatar.AvatarUiState;
import com.valvonix.uikit.design_system.view.avatar.AvatarWithIconKt;
import com.valvonix.uikit.design_system.view.avatar.AvatarWithLatterKt;
import com.valvonix.uikit.design_system.view.badge.BadgeKt;
import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState;
import com.valvonix.uikit.design_system.view.banner.BannerKt;
import com.valvonix.uikit.design_system.view.banner.BannersContainerStateUI;
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetKt;
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState;
import com.valvonix.uikit.design_system.view.bottom_sheet.view.CommonBottomSheetKt;
import com.valvonix.uikit.design_system.view.bottom_sheet.view.IconTitleMessageButtonKt;
import com.valvonix.uikit.design_system.view.bottom_sheet.view.TitleSubtitleMessageTwoButtonKt;
import com.valvonix.uikit.design_system.view.button.sso.ButtonSSOKt;
import com.valvonix.uikit.design_system.view.button.sso.ButtonSSOStateUI;
import com.valvonix.uikit.design_system.view.card.CardKt;
import com.valvonix.uikit.design_system.view.card.CardUiState;
import com.valvonix.uikit.design_system.view.check_box.CheckBoxKt;
import com.valvonix.uikit.design_system.view.check_box.CheckBoxStateUI;
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState;
import com.valvonix.uikit.design_system.view.chips.ChipsItemViewKt;
import com.valvonix.uikit.design_system.view.chips.ChipsViewKt;
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState;
import com.valvonix.uikit.design_system.view.counter.CounterKt;
import com.valvonix.uikit.design_system.view.counter.CounterUiState;
import com.valvonix.uikit.design_system.view.index_bar.IndexBarKt;
import com.valvonix.uikit.design_system.view.index_bar.state.IndexBarUiState;

import kotlin.jvm.functions.Function2;

public final class UiStatePreviewContent implements Function2 {
    // Selects which composable call invoke() makes; $state is cast to that call's state type.
    public final int $arity;
    /**
     * Typed as `Object` so one class can carry any of the thirty state types; its runtime class
     * must match the case chosen by `$arity`.
     */
    public final Object $state;
    /**
     * Stored at construction and passed through as-is to every renderer, ahead of the `Composer`
     * and the int received by `invoke()`.
     */
    public final int $$changed;
    
    /**
     * Example: a `CounterUiState` with `$arity` 28 later renders `Counter`, but the same state
     * with `$arity` 27 fails the cast to `ChipsViewUiState`.
     */
    public UiStatePreviewContent(final Object $state, final int $$changed, final int $arity) {
        this.$arity = $arity;
        this.$state = $state;
        this.$$changed = $$changed;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int $arity = this.$arity;
        final Composer composer = (Composer)o;
        // The `Composer` and the boxed int come from the caller of `invoke()`; a null int throws
        // `NullPointerException` here, before the switch.
        final int intValue = (int)o2;
        switch ($arity) {
            // Cases 0 and 1 cover whole screens: the theme screen, and the trading web view screen
            // preview. The preview takes `TradingWebViewScreenParams` rather than a UI state
            // class.
            case 0:
                return ThemeScreenKt.ThemeScreenWithState$lambda$0((ThemeScreenUiState)this.$state, this.$$changed, composer, intValue);
            case 1:
                return TradingWebViewScreenKt.TradingWebViewScreenPreview$lambda$0((TradingWebViewScreenParams)this.$state, this.$$changed, composer, intValue);
            // Cases 2 to 4 render the account card, a single row typed as the nested
            // `AccountCardUiState.Row`, and the arrow down view.
            case 2:
                return AccountCardKt.AccountCard$lambda$0((AccountCardUiState)this.$state, this.$$changed, composer, intValue);
            case 3:
                return AccountRowKt.AccountRow$lambda$0((AccountCardUiState.Row)this.$state, this.$$changed, composer, intValue);
            case 4:
                return ArrowDownViewKt.ArrowDownView$lambda$0((ArrowDownViewUiState)this.$state, this.$$changed, composer, intValue);
            case 5:
                return ActionButtonKt.ActionButton$lambda$0((ActionButtonStateUI)this.$state, this.$$changed, composer, intValue);
            // Case 6 renders a whole `ActiveCell`, while cases 7 to 11 render single cell end
            // parts. Each of those needs the matching nested `CellEndUiState` type, such as
            // `CellEndUiState.Switch` for case 10.
            case 6:
                return ActiveCellKt.ActiveCell$lambda$0((ActiveCellUiState)this.$state, this.$$changed, composer, intValue);
            case 7:
                return CellEndCounterKt.CellEndCounter$lambda$0((CellEndUiState.Counter)this.$state, this.$$changed, composer, intValue);
            case 8:
                return CellEndPriceOperationStatusKt.CellEndPriceOperationStatus$lambda$0((CellEndUiState.PriceOperationStatus)this.$state, this.$$changed, composer, intValue);
            case 9:
                return CellEndSelectorIconKt.CellEndSelectorIcon$lambda$0((CellEndUiState.SelectorIcon)this.$state, this.$$changed, composer, intValue);
            case 10:
                return CellEndSwitchKt.CellEndSwitch$lambda$0((CellEndUiState.Switch)this.$state, this.$$changed, composer, intValue);
            case 11:
                return CellEndTextKt.CellEndText$lambda$0((CellEndUiState.Text)this.$state, this.$$changed, composer, intValue);
            // Cases 12 and 13 both use `AlertKt` but need different types: `AlertActionUiState`
            // for the action, `AlertUiState` for the alert itself.
            case 12:
                return AlertKt.AlertAction$lambda$0((AlertActionUiState)this.$state, this.$$changed, composer, intValue);
            case 13:
                return AlertKt.Alert$lambda$0((AlertUiState)this.$state, this.$$changed, composer, intValue);
            // Case 14 casts to `AvatarUiState`, while cases 15 and 16 require the nested
            // `AvatarUiState.AvatarWithIcon` and `AvatarUiState.AvatarWithLatter` types.
            case 14:
                return AvatarKt.Avatar$lambda$0((AvatarUiState)this.$state, this.$$changed, composer, intValue);
            case 15:
                return AvatarWithIconKt.AvatarWithIcon$lambda$0((AvatarUiState.AvatarWithIcon)this.$state, this.$$changed, composer, intValue);
            case 16:
                return AvatarWithLatterKt.AvatarWithLatter$lambda$0((AvatarUiState.AvatarWithLatter)this.$state, this.$$changed, composer, intValue);
            case 17:
                return BadgeKt.Badge$lambda$0((BadgeUiState)this.$state, this.$$changed, composer, intValue);
            case 18:
                return BannerKt.BannersContainer$lambda$0((BannersContainerStateUI)this.$state, this.$$changed, composer, intValue);
            // Case 19 casts to `BottomSheetUiState`, and cases 20 to 22 need one of its nested
            // types: `Common`, `IconTitleMessageButton` or `TitleSubtitleMessageTwoButton`.
            case 19:
                return BottomSheetKt.BottomSheet$lambda$0((BottomSheetUiState)this.$state, this.$$changed, composer, intValue);
            case 20:
                return CommonBottomSheetKt.CommonBottomSheet$lambda$0((BottomSheetUiState.Common)this.$state, this.$$changed, composer, intValue);
            case 21:
                return IconTitleMessageButtonKt.IconTitleMessageButton$lambda$0((BottomSheetUiState.IconTitleMessageButton)this.$state, this.$$changed, composer, intValue);
            case 22:
                return TitleSubtitleMessageTwoButtonKt.TitleSubtitleMessageTwoButton$lambda$0((BottomSheetUiState.TitleSubtitleMessageTwoButton)this.$state, this.$$changed, composer, intValue);
            // Case 23 goes to `ButtonSSOSample` with a `ButtonSSOStateUI`; cases 24 and 25 render
            // the card and the check box.
            case 23:
                return ButtonSSOKt.ButtonSSOSample$lambda$0((ButtonSSOStateUI)this.$state, this.$$changed, composer, intValue);
            case 24:
                return CardKt.Card$lambda$0((CardUiState)this.$state, this.$$changed, composer, intValue);
            case 25:
                return CheckBoxKt.CheckBox$lambda$0((CheckBoxStateUI)this.$state, this.$$changed, composer, intValue);
            // Cases 26 and 27 differ in scope: a single `ChipsItemUiState` versus a whole
            // `ChipsViewUiState`.
            case 26:
                return ChipsItemViewKt.ChipsItemView$lambda$0((ChipsItemUiState)this.$state, this.$$changed, composer, intValue);
            case 27:
                return ChipsViewKt.ChipsView$lambda$0((ChipsViewUiState)this.$state, this.$$changed, composer, intValue);
            case 28:
                return CounterKt.Counter$lambda$0((CounterUiState)this.$state, this.$$changed, composer, intValue);
            // Any `$arity` outside 0 to 28, including 29 and negatives, renders `IndexBar`, so the
            // state must then be an `IndexBarUiState`.
            default:
                return IndexBarKt.IndexBar$lambda$0((IndexBarUiState)this.$state, this.$$changed, composer, intValue);
        }
    }
}
