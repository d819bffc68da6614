/*
 * Supplies, with no arguments, one of thirty fixed values chosen by the kind number set at
 * construction. These include empty actions for several bottom sheet types and design-system
 * screens, an article click handler, active cell slot values, a referred-clients paging source, a
 * default countries repository and a deep link data store. Each call evaluates the chosen factory
 * or accessor again and returns its result. Whether repeated calls yield the same object therefore
 * depends on the target, since this class keeps no state beyond kind.
 */
package app.dialogs;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.domain.country.repository.CountriesRepository;
import com.valvonix.domain.deep_links.data.DeepLinkRepository;
import com.valvonix.domain.front_page.entity.Article;
import com.valvonix.feature.design_system.presentation.action_button.ComposableSingletons$DesignSystemActionButtonScreenKt;
import com.valvonix.feature.design_system.presentation.action_sheet.DesignSystemActionSheetScreenKt;
import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;
import com.valvonix.feature.invite_friend.domain.repository.local.InviteFriendLocalRepository;

import kotlin.jvm.functions.Function0;

public final class SingletonLookup implements Function0 {

    /**
     * Values 0 to 28 pick a specific target, and everything else falls to the default.
     */
    public final int kind;

    public SingletonLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 5 return the emptyAction of six bottom sheet types, 9 to 12 the four action
        // button empty actions, 14 and 15 the action sheet callback and action, and 16 to 28 plus
        // the default the active cell slot values.
        switch (this.kind) {
            case 0:
                return ComposeBottomSheet.RestrictCountryBottomSheet
                    .emptyAction();
            case 1:
                return ComposeBottomSheet.SelectableChipsBottomSheet
                    .emptyAction();
            case 2:
                return ComposeBottomSheet.SelectableChipsWithButtonBottomSheet
                    .emptyAction();
            case 3:
                return ComposeBottomSheet.SelectableListBottomSheet
                    .emptyAction();
            case 4:
                return ComposeBottomSheet.SelectableListNettingBottomSheet
                    .emptyAction();
            case 5:
                return ComposeBottomSheet.TradingPlanCalcBottomSheet
                    .emptyAction();
            // Kinds 6 to 8 produce data-layer objects rather than empty UI actions, and each call
            // invokes the factory anew.
            case 6:
                return InviteFriendLocalRepository
                    .getReferrerClientsPagingSource();
            case 7:
                return CountriesRepository.createDefault();
            case 8:
                return DeepLinkRepository.createDataStore();
            case 9:
                return ComposableSingletons$DesignSystemActionButtonScreenKt
                    .emptyAction0();
            case 10:
                return ComposableSingletons$DesignSystemActionButtonScreenKt
                    .emptyAction1();
            case 11:
                return ComposableSingletons$DesignSystemActionButtonScreenKt
                    .emptyAction2();
            case 12:
                return ComposableSingletons$DesignSystemActionButtonScreenKt
                    .emptyAction3();
            case 13:
                return Article.emptyOnClick();
            case 14:
                return DesignSystemActionSheetScreenKt.emptyCallback();
            case 15:
                return DesignSystemActionSheetScreenKt.emptyAction();
            case 16:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot1();
            case 17:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot2();
            case 18:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot3();
            case 19:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot4();
            case 20:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot5();
            case 21:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot6();
            case 22:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot7();
            case 23:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .invokeCellSlot8();
            case 24:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .invokeCellSlot9();
            case 25:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .invokeCellSlot10();
            case 26:
                // Slot numbers do not follow kind order: kind 26 returns invokeCellSlot42 and kind
                // 28 returns invokeCellSlot41, around kind 27 with slot 11 and the default with
                // slot 12.
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .invokeCellSlot42();
            case 27:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .invokeCellSlot11();
            case 28:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .invokeCellSlot41();
            // Covers kind 29 and any value outside 0 to 28, so a wrong kind silently yields active
            // cell slot 12.
            default:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .invokeCellSlot12();
        }
    }
}
