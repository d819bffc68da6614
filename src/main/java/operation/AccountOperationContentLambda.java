/*
 * Holds four values for a status badge. When invoked with a Composer and an Integer, it forwards
 * them, with the Integer unboxed, to recomposeStatusBadge.
 */
package operation;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationKt;

import kotlin.jvm.functions.Function2;

public final class AccountOperationContentLambda implements Function2 {
    public final long operationId;
    public final int style;
    public final String label;
    public final boolean enabled;

    /**
     * Arguments arrive as enabled, label, style and id, but they are passed on as label, enabled,
     * id and style.
     */
    public AccountOperationContentLambda(boolean z, String str, int i, long j) {
        this.label = str;
        this.enabled = z;
        this.operationId = j;
        this.style = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return AccountOperationKt.recomposeStatusBadge(this.label, this.enabled, this.operationId, this.style, (Composer) obj, ((Integer) obj2).intValue());
    }
}
