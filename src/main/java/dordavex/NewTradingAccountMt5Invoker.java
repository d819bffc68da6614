/*
 * Wraps a view model and an index into a no-argument Kotlin function. Each invoke passes that view
 * model to NewTradingAccountDordaVexKt.onPlatformClick when the index is 0, and to onCloseClick
 * for every other index, then returns whatever that call returns.
 */
package dordavex;

import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVexKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVexVM;

import kotlin.jvm.functions.Function0;

public final class NewTradingAccountMt5Invoker implements Function0 {
    public final int switchIndex;
    public final NewTradingAccountDordaVexVM viewModel;

    public NewTradingAccountMt5Invoker(NewTradingAccountDordaVexVM newTradingAccountDordaVexVM, int i) {
        this.switchIndex = i;
        this.viewModel = newTradingAccountDordaVexVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                return NewTradingAccountDordaVexKt.onPlatformClick(this.viewModel);
            default:
                return NewTradingAccountDordaVexKt.onCloseClick(this.viewModel);
        }
    }
}
