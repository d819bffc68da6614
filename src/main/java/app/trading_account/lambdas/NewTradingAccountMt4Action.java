/*
 * Wraps a NewTradingAccountMt4ScreenVM in a no-argument Kotlin function. Invoke hands the view
 * model to NewTradingAccountMt4ScreenKt.a when $r8$classId is 0, or to d for every other id, and
 * returns that function's result.
 */
package app.trading_account.lambdas;

import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4ScreenKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4ScreenVM;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NewTradingAccountMt4Action implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NewTradingAccountMt4ScreenVM f$0;

    public /* synthetic */ NewTradingAccountMt4Action(NewTradingAccountMt4ScreenVM newTradingAccountMt4ScreenVM, int i) {
        this.$r8$classId = i;
        this.f$0 = newTradingAccountMt4ScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 0 reaches a. Ids 1, 2 or -3 all run d, so a further action needs its own case
        // placed before the default.
        switch (this.$r8$classId) {
            case 0:
                return NewTradingAccountMt4ScreenKt.a(this.f$0);
            default:
                return NewTradingAccountMt4ScreenKt.d(this.f$0);
        }
    }
}
