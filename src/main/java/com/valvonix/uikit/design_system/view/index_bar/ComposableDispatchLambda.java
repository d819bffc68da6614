/*
 * Packs twenty-six composable restart calls into one Function2 class. Each instance holds one
 * captured argument, a captured $changed value and a selector. invoke casts the captured object to
 * the type the selected case expects, casts its first argument to Composer and unboxes its second
 * as an Int. It then calls the matching static restart function with those four values and returns
 * that function's result unchanged. Instances share no state, so the one rule is that the selector
 * and the captured object's type must agree when the instance is built; a mismatch shows up only
 * when invoke runs, as a ClassCastException.
 */
package com.valvonix.uikit.design_system.view.index_bar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsKt;
import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsUiState;
import com.valvonix.bottomseetsislamictoplug.view.components.HolderLineAnimKt;
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.domain.coordinator.entity.WebViewScreenParams;
import com.valvonix.feature.account.presentation.new_account.AccountScreenUiState;
import com.valvonix.feature.account.presentation.new_account.view.AccountInfoViewNewKt;
import com.valvonix.feature.account.presentation.new_trading_account.NewTradingAccountInfoBottomSheetKt;
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartViewKt;
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartViewUiState;
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenVM;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferrerBottomSheetKt;
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppViewVm;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState;
import com.valvonix.quotes.presentation.main.search.SearchResultBlockKt;
import com.valvonix.uikit.design_system.view.index_bar.state.LazyColumnWithIndexBarUiState;
import com.valvonix.uikit.design_system.view.news_card.NewsCardKt;
import com.valvonix.uikit.design_system.view.news_card.NewsCardUiState;
import com.valvonix.uikit.design_system.view.phone_drop_down.PhoneDropDownKt;
import com.valvonix.uikit.design_system.view.phone_drop_down.state.PhoneDropDownUiState;
import com.valvonix.uikit.design_system.view.pin_view.InputForPinKt;
import com.valvonix.uikit.design_system.view.pin_view.PinItemKt;
import com.valvonix.uikit.design_system.view.pin_view.state.InputForPinUiState;
import com.valvonix.uikit.design_system.view.pin_view.state.PinItemUiState;
import com.valvonix.uikit.design_system.view.radio_button.RadioButtonKt;
import com.valvonix.uikit.design_system.view.radio_button.state.RadioButtonUiState;
import com.valvonix.uikit.design_system.view.segmented_control.SegmentedControlKt;
import com.valvonix.uikit.design_system.view.segmented_control.state.SegmentedControlUiState;
import com.valvonix.uikit.design_system.view.select.SelectKt;
import com.valvonix.uikit.design_system.view.select.SelectUiState;
import com.valvonix.uikit.design_system.view.spinner.SpinnerKt;
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI;
import com.valvonix.uikit.design_system.view.status_block.LoadStatusBlockKt;
import com.valvonix.uikit.design_system.view.status_block.SkeletonStatusBlockKt;
import com.valvonix.uikit.design_system.view.status_block.StateStatusBlockKt;
import com.valvonix.uikit.design_system.view.status_block.StatusBlockKt;
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState;
import com.valvonix.uikit.design_system.view.switch_.SwitchKt;
import com.valvonix.uikit.design_system.view.switch_.SwitchUiState;
import com.valvonix.uikit.design_system.view.text_area.TextAreaKt;
import com.valvonix.uikit.design_system.view.text_area.TextAreaUiState;
import com.valvonix.uikit.design_system.view.title.TitleKt;
import com.valvonix.uikit.design_system.view.title.state.TitleUiState;
import com.valvonix.webview.presentation.webview.WebViewScreenKt;

import kotlin.jvm.functions.Function2;

/* Shared (Composer, Int) lambda; switching_field selects which composable restart body runs. */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Selector fixed at construction: values 0 to 24 pick their own case, and any other value,
     * negative or 25 and above, falls through to the default search-result case. For example, 7
     * calls SpinnerKt.restartSpinner, while 25 and 40 both call
     * SearchResultBlockKt.restartSearchResultBlock.
     */
    public final int switching_field;
    /**
     * Typed Object because the cases need unrelated types: UI state classes, screen params, bottom
     * sheet entries, a MutableState and view model objects. Its real type must match the case
     * chosen by switching_field, since it is cast only inside invoke.
     */
    public final Object $this_CommonDispatch;
    /**
     * Passed unchanged as the second argument to every restart function; it is the value captured
     * at construction and is separate from the Int that invoke receives as its second argument.
     */
    public final int $changed;

    /**
     * Parameter order differs from field order: obj is the captured argument, i becomes $changed
     * and i2 becomes the selector. Swapping i and i2 at a call site silently picks another case:
     * (state, 5, 0) runs case 0 with $changed 5, while (state, 0, 5) runs the segmented control
     * case with $changed 0.
     */
    public ComposableDispatchLambda(Object obj, int i, int i2) {
        this.switching_field = i2;
        this.$this_CommonDispatch = obj;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case repeats the same three steps before calling out: cast the captured object,
        // cast obj to Composer, unbox obj2. A non-Composer obj or a non-Integer obj2 throws
        // ClassCastException, and a null obj2 throws NullPointerException at intValue.
        switch (this.switching_field) {
            case 0:
                // A captured object of the wrong type throws ClassCastException here; a null
                // captured object passes the cast and reaches the restart function as null.
                LazyColumnWithIndexBarUiState lazyColumnWithIndexBarUiState = (LazyColumnWithIndexBarUiState) this.$this_CommonDispatch;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The return value is whatever the restart function returns; invoke adds nothing
                // and passes it straight back to its caller.
                return LazyColumnWithIndexBarKt.restartLazyColumnWithIndexBar(lazyColumnWithIndexBarUiState, this.$changed, composer, intValue);
            case 1:
                NewsCardUiState newsCardUiState = (NewsCardUiState) this.$this_CommonDispatch;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return NewsCardKt.restartNewsCard(newsCardUiState, this.$changed, composer2, intValue2);
            case 2:
                PhoneDropDownUiState phoneDropDownUiState = (PhoneDropDownUiState) this.$this_CommonDispatch;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return PhoneDropDownKt.restartPhoneDropDown(phoneDropDownUiState, this.$changed, composer3, intValue3);
            case 3:
                InputForPinUiState inputForPinUiState = (InputForPinUiState) this.$this_CommonDispatch;
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return InputForPinKt.restartInputForPin(inputForPinUiState, this.$changed, composer4, intValue4);
            case 4:
                PinItemUiState pinItemUiState = (PinItemUiState) this.$this_CommonDispatch;
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return PinItemKt.restartPinItem(pinItemUiState, this.$changed, composer5, intValue5);
            case 5:
                SegmentedControlUiState segmentedControlUiState = (SegmentedControlUiState) this.$this_CommonDispatch;
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return SegmentedControlKt.restartSegmentedControl(segmentedControlUiState, this.$changed, composer6, intValue6);
            case 6:
                SelectUiState selectUiState = (SelectUiState) this.$this_CommonDispatch;
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return SelectKt.restartSelect(selectUiState, this.$changed, composer7, intValue7);
            case 7:
                SpinnerStateUI spinnerStateUI = (SpinnerStateUI) this.$this_CommonDispatch;
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return SpinnerKt.restartSpinner(spinnerStateUI, this.$changed, composer8, intValue8);
            case 8:
                // Cases 8, 9 and 10 each accept only one StatusBlockUiState subtype (Load,
                // Skeleton, State), so a Skeleton captured with selector 8 fails the cast.
                StatusBlockUiState.Load load = (StatusBlockUiState.Load) this.$this_CommonDispatch;
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return LoadStatusBlockKt.restartLoadStatusBlock(load, this.$changed, composer9, intValue9);
            case 9:
                StatusBlockUiState.Skeleton skeleton = (StatusBlockUiState.Skeleton) this.$this_CommonDispatch;
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                return SkeletonStatusBlockKt.restartSkeletonStatusBlock(skeleton, this.$changed, composer10, intValue10);
            case 10:
                StatusBlockUiState.State state = (StatusBlockUiState.State) this.$this_CommonDispatch;
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Integer) obj2).intValue();
                return StateStatusBlockKt.restartStateStatusBlock(state, this.$changed, composer11, intValue11);
            case 11:
                // Case 11 casts to the base StatusBlockUiState, so any of its subtypes is accepted
                // here, unlike the three cases above.
                StatusBlockUiState statusBlockUiState = (StatusBlockUiState) this.$this_CommonDispatch;
                Composer composer12 = (Composer) obj;
                int intValue12 = ((Integer) obj2).intValue();
                return StatusBlockKt.restartStatusBlock(statusBlockUiState, this.$changed, composer12, intValue12);
            case 12:
                SwitchUiState switchUiState = (SwitchUiState) this.$this_CommonDispatch;
                Composer composer13 = (Composer) obj;
                int intValue13 = ((Integer) obj2).intValue();
                return SwitchKt.restartSwitch(switchUiState, this.$changed, composer13, intValue13);
            case 13:
                TextAreaUiState textAreaUiState = (TextAreaUiState) this.$this_CommonDispatch;
                Composer composer14 = (Composer) obj;
                int intValue14 = ((Integer) obj2).intValue();
                return TextAreaKt.restartTextArea(textAreaUiState, this.$changed, composer14, intValue14);
            case 14:
                // Case 14 captures screen params rather than a UI state class; the restart call
                // has the same shape as every other case.
                WebViewScreenParams webViewScreenParams = (WebViewScreenParams) this.$this_CommonDispatch;
                Composer composer15 = (Composer) obj;
                int intValue15 = ((Integer) obj2).intValue();
                return WebViewScreenKt.restartWebViewScreen(webViewScreenParams, this.$changed, composer15, intValue15);
            case 15:
                AccountScreenUiState accountScreenUiState = (AccountScreenUiState) this.$this_CommonDispatch;
                Composer composer16 = (Composer) obj;
                int intValue16 = ((Integer) obj2).intValue();
                return AccountInfoViewNewKt.restartAccountInfoViewNew(accountScreenUiState, this.$changed, composer16, intValue16);
            case 16:
                // Cases 16 and 24 capture nested ComposeBottomSheet types, one per bottom sheet,
                // so a bottom sheet entry captured under the other selector fails the cast.
                ComposeBottomSheet.NewTradingAccountInfoBottomSheet newTradingAccountInfoBottomSheet = (ComposeBottomSheet.NewTradingAccountInfoBottomSheet) this.$this_CommonDispatch;
                Composer composer17 = (Composer) obj;
                int intValue17 = ((Integer) obj2).intValue();
                return NewTradingAccountInfoBottomSheetKt.restartNewTradingAccountInfoBottomSheet(newTradingAccountInfoBottomSheet, this.$changed, composer17, intValue17);
            case 17:
                RadioButtonUiState radioButtonUiState = (RadioButtonUiState) this.$this_CommonDispatch;
                Composer composer18 = (Composer) obj;
                int intValue18 = ((Integer) obj2).intValue();
                return RadioButtonKt.restartRadioButton(radioButtonUiState, this.$changed, composer18, intValue18);
            case 18:
                TitleUiState titleUiState = (TitleUiState) this.$this_CommonDispatch;
                Composer composer19 = (Composer) obj;
                int intValue19 = ((Integer) obj2).intValue();
                return TitleKt.restartTitle(titleUiState, this.$changed, composer19, intValue19);
            case 19:
                StaticChartViewUiState staticChartViewUiState = (StaticChartViewUiState) this.$this_CommonDispatch;
                Composer composer20 = (Composer) obj;
                int intValue20 = ((Integer) obj2).intValue();
                return StaticChartViewKt.restartStaticChartView(staticChartViewUiState, this.$changed, composer20, intValue20);
            case 20:
                DropdownHintsUiState dropdownHintsUiState = (DropdownHintsUiState) this.$this_CommonDispatch;
                Composer composer21 = (Composer) obj;
                int intValue21 = ((Integer) obj2).intValue();
                return DropdownHintsKt.restartDropdownHints(dropdownHintsUiState, this.$changed, composer21, intValue21);
            case 21:
                // Case 21 casts to raw MutableState, so the type of the value it holds is not
                // checked at this point.
                MutableState mutableState = (MutableState) this.$this_CommonDispatch;
                Composer composer22 = (Composer) obj;
                int intValue22 = ((Integer) obj2).intValue();
                return HolderLineAnimKt.restartHolderLineAnim(mutableState, this.$changed, composer22, intValue22);
            case 22:
                // Cases 22 and 23 capture view model objects instead of UI state; the object
                // passed to the restart function is the one given at construction.
                UpdateAppViewVm updateAppViewVm = (UpdateAppViewVm) this.$this_CommonDispatch;
                Composer composer23 = (Composer) obj;
                int intValue23 = ((Integer) obj2).intValue();
                return UpdateAppScreenKt.restartUpdateAppScreen(updateAppViewVm, this.$changed, composer23, intValue23);
            case 23:
                InviteFriendNotAvailableScreenVM inviteFriendNotAvailableScreenVM = (InviteFriendNotAvailableScreenVM) this.$this_CommonDispatch;
                Composer composer24 = (Composer) obj;
                int intValue24 = ((Integer) obj2).intValue();
                return InviteFriendNotAvailableScreenKt.restartInviteFriendNotAvailableScreen(inviteFriendNotAvailableScreenVM, this.$changed, composer24, intValue24);
            case 24:
                ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet inviteFriendHowItWorksReferrerBottomSheet = (ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet) this.$this_CommonDispatch;
                Composer composer25 = (Composer) obj;
                int intValue25 = ((Integer) obj2).intValue();
                return InviteFriendHowItWorksReferrerBottomSheetKt.restartInviteFriendHowItWorksReferrerBottomSheet(inviteFriendHowItWorksReferrerBottomSheet, this.$changed, composer25, intValue25);
            // There is no bounds check on the selector, so every out-of-range value ends here; the
            // cast to QuotesMainScreenUiState then fails unless the captured object happens to be
            // of that type.
            default:
                QuotesMainScreenUiState quotesMainScreenUiState = (QuotesMainScreenUiState) this.$this_CommonDispatch;
                Composer composer26 = (Composer) obj;
                int intValue26 = ((Integer) obj2).intValue();
                return SearchResultBlockKt.restartSearchResultBlock(quotesMainScreenUiState, this.$changed, composer26, intValue26);
        }
    }
}
