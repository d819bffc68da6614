/*
 * Bundles six item-selection callbacks of the new trading account screen into one Function1,
 * chosen by an index fixed at construction. Each call passes the stored view model and the
 * selected bottom-sheet item to a static function on NewTradingAccountScreenVM and returns its
 * result.
 */
package com.valvonix.feature.account.presentation.new_trading_account.new_account;

import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem;
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem;

import kotlin.jvm.functions.Function1;

public final class NewTradingAccountScreenSelectionHandler implements Function1 {
    /**
     * Indices 0 to 4 pick functions that take a SelectableItem. Any other value takes the default
     * branch, which expects a SelectableNettingItem instead.
     */
    public final int index;
    public final NewTradingAccountScreenVM vm;

    public NewTradingAccountScreenSelectionHandler(NewTradingAccountScreenVM newTradingAccountScreenVM, int n) {
        this.index = n;
        this.vm = newTradingAccountScreenVM;
    }

    @Override
    public final Object invoke(Object object) {
        // Each branch casts the argument to its own type. With index 5, for example, an item that
        // is not a SelectableNettingItem fails with ClassCastException. Case 0 falls through to
        // the final return and calls lambda$10.
        switch (this.index) {
            default: {
                return NewTradingAccountScreenVM.TransactionListBlock$lambda$13$lambda$12$lambda$15(this.vm, (SelectableNettingItem)object);
            }
            case 4: {
                return NewTradingAccountScreenVM.TransactionListBlock$lambda$13$lambda$12$lambda$14(this.vm, (SelectableItem)object);
            }
            case 3: {
                return NewTradingAccountScreenVM.TransactionListBlock$lambda$13$lambda$12$lambda$13(this.vm, (SelectableItem)object);
            }
            case 2: {
                return NewTradingAccountScreenVM.TransactionListBlock$lambda$13$lambda$12$lambda$12(this.vm, (SelectableItem)object);
            }
            case 1: {
                return NewTradingAccountScreenVM.TransactionListBlock$lambda$13$lambda$12$lambda$11(this.vm, (SelectableItem)object);
            }
            case 0:
        }
        return NewTradingAccountScreenVM.TransactionListBlock$lambda$13$lambda$12$lambda$10(this.vm, (SelectableItem)object);
    }
}
