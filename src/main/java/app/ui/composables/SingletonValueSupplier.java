/*
 * Provides thirty zero-argument suppliers through one Kotlin Function0 class, each chosen by an
 * index fixed at construction. Indices 0 to 28 call previewSample functions of
 * DesignSystemActiveCellScreenKt. Every other value calls emptyCallback on the notification bottom
 * sheet singletons. The target's result is returned as an Object without inspection.
 */
package app.ui.composables;

import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;
import com.valvonix.feature.notifications.presentation.bs.ComposableSingletons$NotificationBottomSheetKt;

import kotlin.jvm.functions.Function0;

/**
 * Implements the raw Function0, so callers receive an untyped Object and must cast it themselves.
 */
public final class SingletonValueSupplier implements Function0 {
    /**
     * Final, so an instance is bound to one supplier for its lifetime.
     */
    public final int index;

    /**
     * Any int is accepted; out-of-range values are not rejected and lead to the default supplier.
     */
    public SingletonValueSupplier(int i) {
        this.index = i;
    }

    /**
     * Takes no arguments, so unlike the Function2 dispatchers there are no casts that can fail;
     * only the target itself can throw.
     */
    @Override
    public final Object invoke() {
        // The sample numbers do not follow the index. For example, 2 calls previewSample14 and 3
        // calls previewSample3, so the case table is the only reliable mapping.
        switch (index) {
            case 0: return DesignSystemActiveCellScreenKt.previewSample1();
            case 1: return DesignSystemActiveCellScreenKt.previewSample2();
            case 2: return DesignSystemActiveCellScreenKt.previewSample14();
            case 3: return DesignSystemActiveCellScreenKt.previewSample3();
            case 4: return DesignSystemActiveCellScreenKt.previewSample15();
            case 5: return DesignSystemActiveCellScreenKt.previewSample16();
            case 6: return DesignSystemActiveCellScreenKt.previewSample17();
            case 7: return DesignSystemActiveCellScreenKt.previewSample18();
            case 8: return DesignSystemActiveCellScreenKt.previewSample19();
            case 9: return DesignSystemActiveCellScreenKt.previewSample20();
            case 10: return DesignSystemActiveCellScreenKt.previewSample21();
            case 11: return DesignSystemActiveCellScreenKt.previewSample4();
            case 12: return DesignSystemActiveCellScreenKt.previewSample5();
            case 13: return DesignSystemActiveCellScreenKt.previewSample6();
            case 14: return DesignSystemActiveCellScreenKt.previewSample22();
            case 15: return DesignSystemActiveCellScreenKt.previewSample7();
            case 16: return DesignSystemActiveCellScreenKt.previewSample23();
            case 17: return DesignSystemActiveCellScreenKt.previewSample24();
            case 18: return DesignSystemActiveCellScreenKt.previewSample8();
            case 19: return DesignSystemActiveCellScreenKt.previewSample9();
            case 20: return DesignSystemActiveCellScreenKt.previewSample25();
            case 21: return DesignSystemActiveCellScreenKt.previewSample26();
            case 22: return DesignSystemActiveCellScreenKt.previewSample27();
            case 23: return DesignSystemActiveCellScreenKt.previewSample28();
            case 24: return DesignSystemActiveCellScreenKt.previewSample10();
            case 25: return DesignSystemActiveCellScreenKt.previewSample11();
            case 26: return DesignSystemActiveCellScreenKt.previewSample29();
            case 27: return DesignSystemActiveCellScreenKt.previewSample12();
            case 28: return DesignSystemActiveCellScreenKt.previewSample13();
            // The default is the only branch that calls a class other than
            // DesignSystemActiveCellScreenKt. Index 29 or any negative value ends up here.
            default: return ComposableSingletons$NotificationBottomSheetKt.emptyCallback();
        }
    }
}
