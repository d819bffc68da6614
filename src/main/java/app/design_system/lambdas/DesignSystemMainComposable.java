package app.design_system.lambdas;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenKt;
import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenVM;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class DesignSystemMainComposable implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ DesignSystemMainScreenVM f$0;

    public /* synthetic */ DesignSystemMainComposable(DesignSystemMainScreenVM designSystemMainScreenVM, int i) {
        this.$r8$classId = i;
        this.f$0 = designSystemMainScreenVM;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if the second argument is null. Either cast throws
        // ClassCastException if the caller passes other types, whatever the id.
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return DesignSystemMainScreenKt.l(this.f$0, composer, intValue);
            default:
                return DesignSystemMainScreenKt.I(this.f$0, composer, intValue);
        }
    }
}
