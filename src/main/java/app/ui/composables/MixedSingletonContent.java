/*
 * Dispatches an index fixed at construction to one of thirty static functions spread over four
 * classes. Indices 0 to 24 call DesignSystemActiveCellScreenKt, 25 and 26 call the toolbar block
 * singletons, and 27 calls the banner screen singletons. Index 28 and every other value call the
 * notification bottom sheet singletons. Each invoke casts its two arguments to a Composer and an
 * int, forwards them, and returns the target's result as is.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;
import com.valvonix.feature.design_system.presentation.banner.ComposableSingletons$DesignSystemBannerScreenKt;
import com.valvonix.feature.notifications.presentation.bs.ComposableSingletons$NotificationBottomSheetKt;
import com.valvonix.quotes.presentation.main.toolbar.ComposableSingletons$ToolbarBlockKt;

import kotlin.jvm.functions.Function2;

/**
 * Unlike the neighbouring dispatch classes, its branches cross class boundaries. The imports
 * therefore have to stay in step with the cases.
 */
public final class MixedSingletonContent implements Function2 {
    public final int index;

    /**
     * The stored index is never validated; values outside 0 to 28 select the default branch rather
     * than failing.
     */
    public MixedSingletonContent(int i) {
        this.index = i;
    }

    /**
     * The raw Function2 signature forces Object arguments, hence the casts before forwarding.
     */
    @Override
    public final Object invoke(Object composer, Object cache) {
        Composer typedComposer = (Composer) composer;
        // Throws NullPointerException on a null second argument and ClassCastException on a
        // non-Integer one.
        int changed = (Integer) cache;
        // The ordering here is not alphabetical or numeric by target name. For instance, 1 calls
        // showLongTextPreview51 and 2 calls longTextPreview19. Callers must use the exact index
        // wired to the function they want.
        switch (index) {
            case 0: return DesignSystemActiveCellScreenKt.longTextPreview18(typedComposer, changed);
            case 1: return DesignSystemActiveCellScreenKt.showLongTextPreview51(typedComposer, changed);
            case 2: return DesignSystemActiveCellScreenKt.longTextPreview19(typedComposer, changed);
            case 3: return DesignSystemActiveCellScreenKt.longTextPreview20(typedComposer, changed);
            case 4: return DesignSystemActiveCellScreenKt.longTextPreview21(typedComposer, changed);
            case 5: return DesignSystemActiveCellScreenKt.longTextPreview22(typedComposer, changed);
            case 6: return DesignSystemActiveCellScreenKt.longTextPreview23(typedComposer, changed);
            case 7: return DesignSystemActiveCellScreenKt.showLongTextPreview57(typedComposer, changed);
            case 8: return DesignSystemActiveCellScreenKt.longTextPreview24(typedComposer, changed);
            case 9: return DesignSystemActiveCellScreenKt.showLongTextPreview59(typedComposer, changed);
            case 10: return DesignSystemActiveCellScreenKt.longTextPreview25(typedComposer, changed);
            case 11: return DesignSystemActiveCellScreenKt.longTextCellEnd(typedComposer, changed);
            case 12: return DesignSystemActiveCellScreenKt.longTextPreview26(typedComposer, changed);
            case 13: return DesignSystemActiveCellScreenKt.longTextPreview27(typedComposer, changed);
            case 14: return DesignSystemActiveCellScreenKt.showLongTextPreview63(typedComposer, changed);
            case 15: return DesignSystemActiveCellScreenKt.longTextPreview28(typedComposer, changed);
            case 16: return DesignSystemActiveCellScreenKt.longTextPreview29(typedComposer, changed);
            case 17: return DesignSystemActiveCellScreenKt.longTextPreview30(typedComposer, changed);
            case 18: return DesignSystemActiveCellScreenKt.longTextPreview31(typedComposer, changed);
            case 19: return DesignSystemActiveCellScreenKt.longTextPreview32(typedComposer, changed);
            case 20: return DesignSystemActiveCellScreenKt.longTextPreview33(typedComposer, changed);
            case 21: return DesignSystemActiveCellScreenKt.longTextPreview34(typedComposer, changed);
            case 22: return DesignSystemActiveCellScreenKt.longTextPreview35(typedComposer, changed);
            case 23: return DesignSystemActiveCellScreenKt.showLongTextPreview8(typedComposer, changed);
            case 24: return DesignSystemActiveCellScreenKt.longTextPreview36(typedComposer, changed);
            // The target class changes at this case. Moving a case across this boundary changes
            // which class is called, not just which function.
            case 25: return ComposableSingletons$ToolbarBlockKt.toolbarBlockPreview(typedComposer, changed);
            case 26: return ComposableSingletons$ToolbarBlockKt.toolbarSurfacePreview(typedComposer, changed);
            case 27: return ComposableSingletons$DesignSystemBannerScreenKt.bannerScreenContent(typedComposer, changed);
            // Index 28 and the default reach the same class but different functions: 28 calls
            // previewNotificationBottomSheet, while 29 or -5 call previewSurfaceContent.
            case 28: return ComposableSingletons$NotificationBottomSheetKt.previewNotificationBottomSheet(typedComposer, changed);
            default: return ComposableSingletons$NotificationBottomSheetKt.previewSurfaceContent(typedComposer, changed);
        }
    }
}
