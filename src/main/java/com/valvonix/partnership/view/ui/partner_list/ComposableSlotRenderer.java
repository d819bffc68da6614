/*
 * Packs two captured values and an int into a two-argument Kotlin function that Compose calls with
 * a Composer and an Integer, then forwards that call to one of 27 composable lambdas from the
 * partner list, quotes, trade, tooltip, design-system, orders and payment features. The int
 * variant, fixed at construction, selects the target in invoke, and first and second are cast
 * there to that target's parameter types, so they must match the variant or invoke throws
 * ClassCastException. The four-argument constructor accepts any variant, while the three-argument
 * one always sets variant 26 for the paged order item.
 */
package com.valvonix.partnership.view.ui.partner_list;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.NavHostController;
import androidx.paging.compose.LazyPagingItems;

import com.valvonix.domain.agora.entity.OrdersListItem;
import com.valvonix.feature.design_system.presentation.font.DesignSystemFontScreenKt;
import com.valvonix.feature.orders.presentation.ui.PagerLoadItemsKt;
import com.valvonix.feature.payment_methods.view.screens.success.PaymentMethodSuccessScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.EventItemKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.EventUI;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemKt;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemUiState;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.SelectedSymbolBlockKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.SelectedSymbolBlockUiState;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemUiState;
import com.valvonix.quotes.presentation.favourite.edit.item.FavouriteEditItemKt;
import com.valvonix.quotes.presentation.favourite.edit.item.FavouriteEditItemUiState;
import com.valvonix.quotes.presentation.main.main_content.EditListBlockKt;
import com.valvonix.tooltip.presentation.tooltip.TooltipScreenKt;
import com.valvonix.tooltip.presentation.tooltip.TooltipScreenUiState;
import com.valvonix.trade.presentation.main.TradeMainScreenKt;
import com.valvonix.trade.presentation.main.TradeMainScreenUiState;
import com.valvonix.uikit.design_system.view.account_card.view.MarginViewKt;
import com.valvonix.uikit.design_system.view.account_card.view.MarginViewUiState;
import com.valvonix.uikit.design_system.view.account_card.view.RowActionViewKt;
import com.valvonix.uikit.design_system.view.account_card.view.RowActionViewUiState;
import com.valvonix.uikit.design_system.view.action_sheet.ActionSheetKt;
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionUiState;
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState;
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndCounterKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndSelectorIconKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_end.CellEndTextWithIconKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_start_image.CellStartImageIconKt;
import com.valvonix.uikit.design_system.view.active_cell.view.cell_start_image.CellStartImageKt;
import com.valvonix.uikit.design_system.view.avatar.AvatarContainerKt;
import com.valvonix.uikit.design_system.view.avatar.AvatarUiState;
import com.valvonix.uikit.design_system.view.info_snack.InfoSnackKt;
import com.valvonix.uikit.design_system.view.info_snack.state.InfoSnackUiState;
import com.valvonix.uikit.design_system.view.pin_view.PinViewKt;
import com.valvonix.uikit.design_system.view.pin_view.state.PinViewUiState;
import com.valvonix.uikit.design_system.view.status_block.StateIconType;
import com.valvonix.uikit.design_system.view.status_block.StateStatusBlockKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/* Renders one of several composable lambdas with its captured arguments, chosen by variant. */
public final class ComposableSlotRenderer implements Function2 {

    /**
     * Value for the target's first captured parameter; its runtime type depends on variant, for
     * example a PartnerListVM for 0, a RowScope for 9 or a String for 23.
     */
    public final Object first;

    /**
     * Int captured at construction and passed unchanged into every target ahead of the Composer
     * argument.
     */
    public final int changed;

    /**
     * Value for the target's other captured parameter, such as a Function1 callback, a UI state or
     * a String, cast in invoke to whatever the chosen branch expects.
     */
    public final Object second;
    /**
     * Values 0 to 25 each have their own case in invoke; any other value reaches the default
     * paged-order branch.
     */
    public final int variant;

    /**
     * Variant 26 has no case, so invoke reaches default, which casts first to OrdersListItem.Item
     * and second to LazyPagingItems; note the argument order here is item, int, paging items,
     * unlike the general constructor.
     */
    public ComposableSlotRenderer(OrdersListItem.Item item, int i, LazyPagingItems lazyPagingItems) {
        this.variant = 26;
        this.first = item;
        this.changed = i;
        this.second = lazyPagingItems;
    }

    /**
     * obj is cast to Composer and obj2 is unboxed with intValue, so a null obj2 throws
     * NullPointerException; each branch returns whatever its target returns.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // No branch changes any field, so repeated calls on one instance always reach the same
        // target with the same captured values.
        switch (this.variant) {
            case 0:
                // Variant 0 expects first to be a PartnerListVM and second a List.
                return PartnerListViewKt.updateShowData$lambda$3((PartnerListVM) this.first, (List) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return SymbolWithToggleItemKt.symbolWithToggleItem$lambda$3((SymbolWithToggleItemUiState) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return SelectedSymbolBlockKt.selectedSymbolBlock$lambda$3((SelectedSymbolBlockUiState) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SelectedSymbolItemKt.selectedSymbolItem$lambda$3((SelectedSymbolItemUiState) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return FavouriteEditItemKt.invoke$lambda$2((FavouriteEditItemUiState) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Variant 5 is the only branch that captures a CoroutineScope, paired here with a
                // String instead of a state and callback.
                return FavouriteEditItemKt.invoke$lambda$4((String) this.first, (CoroutineScope) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return EditListBlockKt.EditListBlock$lambda$3((ColumnScope) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return TooltipScreenKt.TooltipScreen$lambda$2((TooltipScreenUiState) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return TradeMainScreenKt.TradeMainScreen$lambda$3((TradeMainScreenUiState) this.first, (Function1) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                // Variants 9, 10, 12, 13 and 16 to 18 capture a RowScope as first, so the scope
                // the lambda draws in is fixed at construction rather than supplied by the caller.
                return MarginViewKt.MarginView$lambda$3((RowScope) this.first, (MarginViewUiState) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return RowActionViewKt.RowActionView$lambda$3((RowScope) this.first, (RowActionViewUiState) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ActionSheetKt.ActionSheetAfter$lambda$3((ActionUiState) this.first, (String) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return CellEndCounterKt.CellEndCounter$lambda$3((RowScope) this.first, (CellEndUiState.Counter) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return CellEndKt.CellEnd$lambda$3((RowScope) this.first, (CellEndUiState) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                // Variants 14 and 15 capture a BoxScope, while 16 targets a different lambda from
                // the same CellEndTextWithIconKt file using a RowScope.
                return CellEndSelectorIconKt.CellEndSelectorIcon$lambda$2((BoxScope) this.first, (CellEndUiState.SelectorIcon) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return CellEndTextWithIconKt.CellEndTextWithIcon$lambda$2((BoxScope) this.first, (CellEndUiState.TextWithIcon) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return CellEndTextWithIconKt.CellEndTextWithIcon$lambda$3((RowScope) this.first, (CellEndUiState.TextWithIcon) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return CellStartImageIconKt.CellStartImageIcon$lambda$2((RowScope) this.first, (CellStartImageUiState.Icon) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return CellStartImageKt.CellStartImage$lambda$3((RowScope) this.first, (CellStartImageUiState) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                // Variant 19 captures a three-argument function as second, 20 a two-argument one
                // and 25 a no-argument one; each is cast only to its Function type, not checked
                // further.
                return AvatarContainerKt.AvatarContainer$lambda$2((AvatarUiState) this.first, (Function3) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return InfoSnackKt.InfoSnack$lambda$3((InfoSnackUiState) this.first, (Function2) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return PinViewKt.PinView$lambda$3((ColumnScope) this.first, (PinViewUiState) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return StateStatusBlockKt.StateStatusBlock$lambda$3((ColumnScope) this.first, (StateIconType) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return DesignSystemFontScreenKt.RestartTestBlock$lambda$0((String) this.first, (TextStyle) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return PaymentMethodSuccessScreenKt.rerenderScreen$lambda$1((NavHostController) this.first, (String) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return EventItemKt.EventItem$lambda$0((EventUI) this.first, (Function0) this.second, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Default also catches negative or out-of-range variants from the general
                // constructor, and it is the one branch that passes changed between first and
                // second, matching orderItemContent$lambda$1's parameter order.
                return PagerLoadItemsKt.orderItemContent$lambda$1((OrdersListItem.Item) this.first, this.changed, (LazyPagingItems) this.second, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Stores values as given without checking that they fit the branch chosen by i2, so a type
     * mismatch surfaces only when invoke casts them.
     */
    public ComposableSlotRenderer(Object obj, Object obj2, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }
}
