/*
 * Wraps one AccountScreenUiState in a no-argument Kotlin function whose call is forwarded to one
 * of six AccountInfoViewNewKt functions, chosen by the $r8$classId fixed at construction. Whatever
 * that function returns is passed back unchanged as the invoke result.
 */
package app.account.lambdas;

import com.valvonix.feature.account.presentation.new_account.AccountScreenUiState;
import com.valvonix.feature.account.presentation.new_account.view.AccountInfoViewNewKt;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class AccountInfoAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ AccountScreenUiState f$0;

    public /* synthetic */ AccountInfoAction(AccountScreenUiState accountScreenUiState, int i) {
        this.$r8$classId = i;
        this.f$0 = accountScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Selectors 0 to 4 each have their own target. Selector 5 and any value outside 0 to 4,
        // such as 9 or -1, go to d.
        switch (this.$r8$classId) {
            case 0:
                return AccountInfoViewNewKt.g(this.f$0);
            case 1:
                return AccountInfoViewNewKt.c(this.f$0);
            case 2:
                return AccountInfoViewNewKt.e(this.f$0);
            case 3:
                return AccountInfoViewNewKt.f(this.f$0);
            case 4:
                return AccountInfoViewNewKt.a(this.f$0);
            default:
                return AccountInfoViewNewKt.d(this.f$0);
        }
    }
}
