/*
 * Routes a Compose recomposition call to one of thirty recompose functions across design-system,
 * payment, chart, navigation, analytics, profile and update screens. The mode chosen at
 * construction picks the target, and value is forwarded unchanged as that target's first argument.
 * Each invoke unpacks the Composer and the Integer the runtime supplies, then calls the target
 * with value, the composer and that int, in that order.
 */
package design.compose;

import androidx.compose.runtime.Composer;

import com.valvonix.coordinator.presentation.service.compose.screen.ComposeNavHostKt;
import com.valvonix.feature.chart.presentation.ui.chart.StaticChartViewKt;
import com.valvonix.feature.design_system.presentation.account_card.DesignSystemAccountCardScreenKt;
import com.valvonix.feature.design_system.presentation.action_button.DesignSystemActionButtonScreenKt;
import com.valvonix.feature.design_system.presentation.radio_button.DesignSystemRadioButtonScreenKt;
import com.valvonix.feature.design_system.presentation.select.DesignSystemSelectScreenKt;
import com.valvonix.feature.design_system.presentation.spinner.DesignSystemSpinnerScreenKt;
import com.valvonix.feature.design_system.presentation.status.DesignSystemStatusScreenKt;
import com.valvonix.feature.design_system.presentation.text_area.DesignSystemTextAreaScreenKt;
import com.valvonix.feature.design_system.presentation.toast.DesignSystemToastScreenKt;
import com.valvonix.feature.payment_methods.view.components.tabPay.TabPayKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.EmptyIdeasScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.PagerErrorSceneKt;
import com.valvonix.feature.premiumanalytics.presentation.view.BlockingWithGoldStateKt;
import com.valvonix.feature.premiumanalytics.presentation.view.TitleWithArrowBlockKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.extra_verify.ExtraVerificationBottomSheetKt;
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSwitchFunction implements Function2 {
    public final int mode;
    /**
     * Handed first to every target and never changed here, so its meaning belongs to whichever
     * function receives it.
     */
    public final int value;

    /**
     * The argument order differs from the field order: value comes first and mode second, so
     * swapping them at a call site calls a different screen.
     */
    public ComposableSwitchFunction(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object receiver, Object param) {
        int k = this.mode;
        Composer composable = (Composer) receiver;
        // Unboxing happens before the switch, so a null param throws NullPointerException and a
        // non-Integer throws ClassCastException before any target runs.
        int n = ((Integer) param).intValue();
        
        // Codes are grouped by source file, for example 5 to 8 all go to
        // DesignSystemStatusScreenKt and 9 to 11 to DesignSystemTextAreaScreenKt. Within a group
        // the order of section, preview and screen varies, so check each code here.
        switch (k) {
            case 0: return DesignSystemRadioButtonScreenKt.recomposeRadioButtonScreen(this.value, composable, n);
            case 1: return TabPayKt.recomposeTabPay(this.value, composable, n);
            case 2: return StaticChartViewKt.recomposeStaticChartPreview(this.value, composable, n);
            case 3: return DesignSystemSelectScreenKt.recomposeSelectScreen(this.value, composable, n);
            case 4: return DesignSystemSpinnerScreenKt.recomposeSpinnerScreen(this.value, composable, n);
            case 5: return DesignSystemStatusScreenKt.recomposeStatusSection(this.value, composable, n);
            case 6: return DesignSystemStatusScreenKt.recomposeStatusRow(this.value, composable, n);
            case 7: return DesignSystemStatusScreenKt.recomposeStatusPreview(this.value, composable, n);
            case 8: return DesignSystemStatusScreenKt.recomposeStatusScreen(this.value, composable, n);
            case 9: return DesignSystemTextAreaScreenKt.recomposeTextAreaScreen(this.value, composable, n);
            case 10: return DesignSystemTextAreaScreenKt.recomposeTextAreaSection(this.value, composable, n);
            case 11: return DesignSystemTextAreaScreenKt.recomposeTextAreaPreview(this.value, composable, n);
            case 12: return ComposeNavHostKt.recomposeNavHost(this.value, composable, n);
            case 13: return DesignSystemToastScreenKt.recomposeToastSection(this.value, composable, n);
            case 14: return DesignSystemToastScreenKt.recomposeToastScreen(this.value, composable, n);
            case 15: return DesignSystemToastScreenKt.recomposeToastPreview(this.value, composable, n);
            case 16: return EmptyIdeasScreenKt.recomposeEmptyIdeasScreen(this.value, composable, n);
            case 17: return EmptyIdeasScreenKt.recomposeEmptyIdeasPreview(this.value, composable, n);
            case 18: return PagerErrorSceneKt.recomposePagerErrorPreview(this.value, composable, n);
            case 19: return PagerErrorSceneKt.recomposePagerErrorScene(this.value, composable, n);
            case 20: return BlockingWithGoldStateKt.recomposeBlockingWithGoldPreview(this.value, composable, n);
            case 21: return BlockingWithGoldStateKt.recomposeBlockingWithGoldState(this.value, composable, n);
            case 22: return TitleWithArrowBlockKt.recomposeTitleWithArrowBlock(this.value, composable, n);
            case 23: return TitleWithArrowBlockKt.recomposeTitleWithArrowPreview(this.value, composable, n);
            case 24: return ExtraVerificationBottomSheetKt.recomposeExtraVerificationBottomSheet(this.value, composable, n);
            case 25: return UpdateAppScreenKt.recomposeUpdateAppScreen(this.value, composable, n);
            case 26: return DesignSystemAccountCardScreenKt.recomposeAccountCardPreview(this.value, composable, n);
            case 27: return DesignSystemAccountCardScreenKt.recomposeAccountCardScreen(this.value, composable, n);
            case 28: return DesignSystemAccountCardScreenKt.recomposeAccountCardSection(this.value, composable, n);
            // Codes 29 and above, and negative codes, all reach the action button screen, so an
            // out-of-range mode renders that screen instead of failing.
            default: return DesignSystemActionButtonScreenKt.recomposeActionButtonScreen(this.value, composable, n);
        }
    }
}
