/*
 * Backs thirty placeholder and preview callbacks from several screens with one no-argument
 * function class that holds nothing but an index. invoke calls the static method assigned to that
 * index and returns its result, so one instance per index can be shared. The targets live in the
 * select-symbol, article detail, blocked-user, chart example, bottom nav bar, contact-us, pin
 * block and checkbox design-system packages.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol;

import com.valvonix.feature.article.presentation.detail.ArticleDetailScreenUiState;
import com.valvonix.feature.blocked_user.presentation.ui.BlockerUserScreenUiStateKt;
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreenUiStateKt;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarUiStateKt;
import com.valvonix.feature.common.presentation.ui.contactus.ContactusViewUiStateKt;
import com.valvonix.feature.common.presentation.ui.pin_block.ComposableSingletons$PinBlockKt;
import com.valvonix.feature.design_system.presentation.check_box.ComposableSingletons$DesignSystemCheckBoxScreenKt;

import kotlin.jvm.functions.Function0;

// Shared lambda class; index selects which body runs.
public final class SelectSymbolUiStateFunction0 implements Function0 {
    /**
     * The only field; invoke reads it to pick among cases 0 to 28 and the default.
     */
    public final int index;

    public SelectSymbolUiStateFunction0(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SelectSymbolScreenUiStateKt.testScreenOnBack();
            case 1:
                return SelectSymbolScreenUiStateKt.skeletonItemOnClick();
            case 2:
                // Unlike its neighbours, this target is a static method on
                // ArticleDetailScreenUiState itself, not on a Kt holder.
                return ArticleDetailScreenUiState.noOp();
            case 3:
                // Cases 3 to 6 call the four BlockerUserScreenUiStateKt methods in numeric order,
                // emptyAction0 to emptyAction3.
                return BlockerUserScreenUiStateKt.emptyAction0();
            case 4:
                return BlockerUserScreenUiStateKt.emptyAction1();
            case 5:
                return BlockerUserScreenUiStateKt.emptyAction2();
            case 6:
                return BlockerUserScreenUiStateKt.emptyAction3();
            case 7:
                return ChartExampleScreenUiStateKt.invokeTestLambda();
            case 8:
                // Cases 8 to 12 map one-to-one to the five bottom nav bar tab handlers: main,
                // demo, trading, quotes and more.
                return BottomNavBarUiStateKt.onMainTabClick();
            case 9:
                return BottomNavBarUiStateKt.onDemoTabClick();
            case 10:
                return BottomNavBarUiStateKt.onTradingTabClick();
            case 11:
                return BottomNavBarUiStateKt.onQuotesTabClick();
            case 12:
                return BottomNavBarUiStateKt.onMoreTabClick();
            case 13:
                // Cases 13 to 15 go to the three contact-us handlers.
                return ContactusViewUiStateKt.onChat2DeskClick();
            case 14:
                return ContactusViewUiStateKt.onTelegramClick();
            case 15:
                return ContactusViewUiStateKt.onWhatsAppClick();
            case 16:
                // Cases 16 to 18 are the three pin block methods, first, second and third in index
                // order.
                return ComposableSingletons$PinBlockKt.invokeNoOpFirst();
            case 17:
                return ComposableSingletons$PinBlockKt.invokeNoOpSecond();
            case 18:
                return ComposableSingletons$PinBlockKt.invokeNoOpThird();
            case 19:
                // From 19 on, the checkbox methods do not follow their numbers. 19 calls
                // noOpAction1, 20 to 27 call the odd numbers 9 through 23, and 28 calls
                // noOpAction3, so the suffix cannot be derived from the index.
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction1();
            case 20:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction9();
            case 21:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction11();
            case 22:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction13();
            case 23:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction15();
            case 24:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction17();
            case 25:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction19();
            case 26:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction21();
            case 27:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction23();
            case 28:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction3();
            // Index 29 and every unlisted value call noOpAction5. A new target needs its own case
            // before this branch, or its index will silently run noOpAction5.
            default:
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.noOpAction5();
        }
    }
}
