/*
 * Captures six values and turns them into composable content for either a question dialog or a
 * rate-us bottom sheet. invoke takes a Composer and an Integer from the caller and unboxes the
 * Integer. It then forwards both after the six captured values, each cast to the type the chosen
 * function expects.
 */
package app.dialog.ui;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsBottomSheetKt;
import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsUiState;
import com.valvonix.feature.payment_methods.view.components.dialog.QuestionDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogOrRateUsLambda implements Function2 {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    /**
     * 0 selects the question dialog, which reads arg1 to arg4 as strings and arg5 and arg6 as
     * Function0 callbacks. Every other value selects the rate-us sheet, which needs a Density,
     * Animatable, two MutableStates, a State and a RateUsUiState.
     */
    public final int kind;

    public DialogOrRateUsLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
        this.arg5 = obj5;
        this.arg6 = obj6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, since intValue() is called on it.
        switch (this.kind) {
            case 0:
                return QuestionDialogKt.questionDialogContent((String) this.arg1, (String) this.arg2, (String) this.arg3, (String) this.arg4, (Function0) this.arg5, (Function0) this.arg6, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return RateUsBottomSheetKt.renderSheetContent((Density) this.arg1, (Animatable) this.arg2, (MutableState) this.arg3, (State) this.arg4, (RateUsUiState) this.arg5, (MutableState) this.arg6, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
