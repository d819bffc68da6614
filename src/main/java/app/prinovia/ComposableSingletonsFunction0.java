/*
 * Wraps one of eight argument-free calls as a Function0 whose only state is a kind code, so a
 * single class serves several shared callbacks. invoke runs the call chosen by that code and
 * returns its result.
 */
package app.prinovia;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.valvonix.feature.orders.presentation.ui.PagerLoadItemsKt;
import com.valvonix.quotes.presentation.view.pager.ComposableSingletons$PagerTabKt;
import com.valvonix.uikit.design_system.view.action_sheet.state.ActionSheetUiStateTestKt;

import kotlin.jvm.functions.Function0;

public final class ComposableSingletonsFunction0 implements Function0 {
    // Selects which lambda runs.
    public final int kind;

    public ComposableSingletonsFunction0(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 6 each pick one call. Every other value runs hideOnClickLambda0, so an
        // unexpected code runs that call instead of throwing.
        switch (kind) {
            case 0:
                return ComposableSingletons$PagerTabKt.invokeEmptyAction();
            case 1:
                return ComposableSingletons$PagerTabKt.invokeEmptySelectedAction();
            case 2:
                return LocalSavedStateRegistryOwnerKt.a();
            case 3:
                return PagerLoadItemsKt.unitBlock();
            case 4:
                return ActionSheetUiStateTestKt.hideOnClickLambda1();
            case 5:
                return ActionSheetUiStateTestKt.hideOnClickLambda();
            case 6:
                return ActionSheetUiStateTestKt.hideOnClickLambda2();
            default:
                return ActionSheetUiStateTestKt.hideOnClickLambda0();
        }
    }
}
