/*
 * Binds a list to one of two composable content functions and exposes them as a Kotlin Function3
 * that takes a scope, a Composer and an Integer.
 */
package operation;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationKt;
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class AccountOperationRowLambda implements Function3 {
    public final int selector;
    public final List items;

    public AccountOperationRowLambda(List list, int i) {
        this.selector = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // 0 renders the transactions label with a RowScope. Every other value renders chart
        // content with PaddingValues as the first argument, so the scope passed in must match the
        // selector.
        switch (this.selector) {
            case 0:
                return AccountOperationKt.renderAllTransactionsLabel(this.items, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ChartExampleScreenKt.renderChartContent(this.items, (PaddingValues) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
