/*
 * Adapts a captured AccountOperationHistoryState and an int into a Kotlin two-argument function
 * that takes a Compose Composer and an Integer, so a caller can hold one object and invoke it
 * later. The $r8$classId value fixed at construction picks which of two
 * AccountOperationHistoryViewKt functions receives the captured values followed by the call
 * arguments.
 */
package app.account.lambdas;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.account.domain.model.AccountOperationHistoryState;
import com.valvonix.feature.account.presentation.new_account.view.AccountOperationHistoryViewKt;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class AccountHistoryComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AccountOperationHistoryState f$0;
    public final /* synthetic */ int f$1;

    /**
     * The selector is the last parameter but the first field set, and all three fields are final,
     * so one instance always forwards the same state and int.
     */
    public /* synthetic */ AccountHistoryComposable(AccountOperationHistoryState accountOperationHistoryState, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = accountOperationHistoryState;
        this.f$1 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Only 0 picks a; every other selector, for example 1 or 5, falls through to the default
        // and calls b.
        switch (i) {
            case 0:
                return AccountOperationHistoryViewKt.a(this.f$0, this.f$1, composer, intValue);
            default:
                return AccountOperationHistoryViewKt.b(this.f$0, this.f$1, composer, intValue);
        }
    }
}
