/*
 * Bundles everything needed to re-run one composable into a single Function2 that Compose can call
 * with a Composer and an Integer. Each instance stores a target, an argument, an int called
 * changed and a caseId. invoke switches on caseId to pick one of thirty composable entry points
 * and forwards the stored values plus the two call arguments. Two constructors fill the same four
 * fields and differ only in parameter order. The target and argument types must match the branch
 * chosen by caseId, since every branch casts them.
 */
package composables;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.valvonix.account.presentation.account_selection_bs.item.AccountItemKt;
import com.valvonix.account.presentation.account_selection_bs.item.AccountItemUiState;
import com.valvonix.account.presentation.account_selection_bs.pager.demo_account.DemoAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.demo_account.DemoAccountPagerUiState;
import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPagerUiState;
import com.valvonix.account.presentation.account_selection_bs.pager.wallet.WalletAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.wallet.WalletAccountPagerUiState;
import com.valvonix.action_sheet.presentation.ActionSheetScreenKt;
import com.valvonix.action_sheet.presentation.ActionSheetScreenUiState;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiState;
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.AppBottomSheetContainerKt;
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.domain.coordinator.entity.ConnectIslamicParams;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWarningDisableCashbackKt;
import com.valvonix.feature.account.presentation.new_account.AccountScreenKt;
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationKt;
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationUiState;
import com.valvonix.feature.account_carousel.presentation.AccountCarouselKt;
import com.valvonix.feature.account_carousel.presentation.AccountCarouselUiState;
import com.valvonix.uikit.design_system.view.active_cell.state.CellEditUiState;
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState;
import com.valvonix.uikit.design_system.view.active_cell.view.CellEditKt;
import com.valvonix.uikit.design_system.view.active_cell.view.CellTextKt;
import com.valvonix.uikit.design_system.view.banner.BannerStateUI;
import com.valvonix.uikit.design_system.view.banner.items.GoldBannerKt;
import com.valvonix.uikit.design_system.view.banner.items.PreGoldBannerKt;
import com.google.accompanist.pager.PagerState;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    // Selects which composable this lambda restarts
    public final int caseId;
    /**
     * First value forwarded to the chosen composable. Its required type depends entirely on
     * caseId: for example, RowScope for 0 and 1, a ProvidedValue array for 7, and a Boolean for
     * 28.
     */
    public final Object target;
    /**
     * Int forwarded unchanged to every branch. Most branches pass it third, but case 5 and case 10
     * pass it second, so its position in the call is set per branch.
     */
    public final int changed;
    /**
     * Second stored value. It is usually a content lambda or UI state, and its cast also depends
     * on caseId. Case 2 and case 5 forward it without any cast.
     */
    public final Object argument;

    /**
     * Takes the target, changed, argument, then caseId. Overload resolution uses the static type
     * of the second parameter: an int literal selects this constructor, while an object selects
     * the one below.
     */
    public ComposeLambda(Object obj, int i, Object obj2, int i2) {
        this.caseId = i2;
        this.target = obj;
        this.changed = i;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second call argument is always unboxed from Integer, so null or a non-Integer throws
        // before any composable runs. Ids 0 to 28 are listed, and every other value, including 29
        // or a negative id, falls to the account carousel branch.
        switch (this.caseId) {
            case 0:
                return CellEditKt.recomposeCellEditContent((RowScope) this.target, (CellEditUiState) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CellTextKt.recomposeCellTextContent((RowScope) this.target, (CellTextUiState) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return Transition.a((Transition) this.target, this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CanvasKt.c((Modifier) this.target, (Function1) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ContextMenuScope.b((ContextMenuScope) this.target, (ContextMenuColors) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                // Here changed precedes the argument, and the argument is passed as an uncast
                // Object, unlike the neighbouring branches.
                return LazyLayoutItemContentFactoryKt.b((LazyLayoutItemProvider) this.target, this.changed, this.argument, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CompositionLocalKt.a((ProvidedValue) this.target, (Function2) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CompositionLocalKt.c((ProvidedValue[]) this.target, (Function2) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return CompositionLocalKt.b((CompositionLocalContext) this.target, (Function2) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableLambdaImpl.o((ComposableLambdaImpl) this.target, this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                // The target is an Object array of captured values, and the stored argument is the
                // ComposableLambdaNImpl itself, passed after changed.
                return ComposableLambdaNImpl.a((Object[]) this.target, this.changed, (ComposableLambdaNImpl) this.argument, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return LocalRetainedValuesStoreKt.a((RetainedValuesStore) this.target, (Function2) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposeViewAdapter.k((ComposeViewAdapter) this.target, (Function2) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return InspectableKt.b((CompositionDataRecord) this.target, (Function2) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                // Both stored values are collections here: the target is cast to List and the
                // argument to Collection.
                return DialogHostKt.e((List) this.target, (Collection) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) this.target, (Function2) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                // Cases 16 to 23 share one shape: a UI state or banner state as the target and a
                // callback as the argument. Cases 16 and 19 to 23 take a Function1, while 17 and
                // 18 take a Function0.
                return AccountOperationKt.recomposeAccountOperationRow((AccountOperationUiState) this.target, (Function1) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return GoldBannerKt.recomposeGoldBanner((BannerStateUI.Gold) this.target, (Function0) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return PreGoldBannerKt.recomposePreGoldBanner((BannerStateUI.PreGold) this.target, (Function0) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return AccountItemKt.recomposeAccountItem((AccountItemUiState) this.target, (Function1) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return DemoAccountPagerKt.recomposeDemoAccountPager((DemoAccountPagerUiState) this.target, (Function1) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return RealAccountPagerKt.recomposeRealAccountPager((RealAccountPagerUiState) this.target, (Function1) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return WalletAccountPagerKt.recomposeWalletAccountPager((WalletAccountPagerUiState) this.target, (Function1) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ActionSheetScreenKt.recomposeActionSheetScreen((ActionSheetScreenUiState) this.target, (Function1) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                // The registration screen receives a FocusManager as the argument instead of a
                // callback, so an instance built for case 24 must store the focus manager there.
                return RegistrationScreenKt.recomposeRegistrationScreen((RegistrationScreenUiState) this.target, (FocusManager) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return AppBottomSheetContainerKt.recomposeAppBottomSheetContainer((ComposeBottomSheet) this.target, (SheetState) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ConnectIslamicBottomSheetKt.recomposeConnectIslamicBottomSheet((ConnectIslamicParams) this.target, (Function0) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ContentWarningDisableCashbackKt.recomposeContentWarningDisableCashback((ConnectIslamicBottomSheetUiState) this.target, (Function0) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                // The target is a Boolean and the argument a String, both boxed, so a null target
                // is passed on rather than unboxed here.
                return AccountScreenKt.recomposeAccountScreen((Boolean) this.target, (String) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached for any caseId not listed above. It therefore needs an
                // AccountCarouselUiState target and a PagerState argument, and a misnumbered
                // instance fails its casts here.
                return AccountCarouselKt.recomposeAccountCarousel((AccountCarouselUiState) this.target, (PagerState) this.argument, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * Same four fields with the argument second and changed third. For example, new
     * ComposeLambda(state, cb, 5, 16) equals new ComposeLambda(state, 5, cb, 16), and both reach
     * case 16 with changed 5.
     */
    public ComposeLambda(Object obj, Object obj2, int i, int i2) {
        this.caseId = i2;
        this.target = obj;
        this.argument = obj2;
        this.changed = i;
    }
}
