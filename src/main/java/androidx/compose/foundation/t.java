/*
 * Bundles three captured objects and an int into a Function2 that is called with a Composer and a
 * boxed int. invoke casts the captured values to the types its selector expects, then forwards
 * them, the int b and both call arguments to one of twenty-three static targets. The three
 * constructors differ only in which field each argument lands in, so the selector given to a
 * constructor must match that constructor's layout. Every branch unboxes obj2 with intValue, so it
 * must be a non-null Integer.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistry;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.valvonix.coordinator.presentation.service.compose.NavigateComposeScreen;
import com.valvonix.coordinator.presentation.service.compose.screen.ComposeNavHostKt;
import com.valvonix.domain.coordinator.entity.CancelOperationParams;
import com.valvonix.domain.coordinator.entity.ComposeScreen;
import com.valvonix.feature.account.presentation.deposit.DepositScreenKt;
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationKt;
import com.valvonix.feature.account.presentation.new_account.history_operation.CancelOperationBottomSheetKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4ScreenKt;
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreenKt;
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreenVM;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenKt;
import com.valvonix.feature.common.presentation.ui.support_card.SupportCardKt;
import com.valvonix.feature.design_system.presentation.color.DesignSystemColorScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCardKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCardUiState;
import com.valvonix.quotes.presentation.main.item.SymbolItemKt;
import com.valvonix.quotes.presentation.main.item.SymbolItemUiState;
import com.valvonix.quotes.presentation.view.symbol.SymbolBlockKt;
import com.valvonix.quotes.presentation.view.symbol.SymbolBlockUiState;
import com.valvonix.webview.presentation.webview.WebViewScreenKt;
import com.valvonix.webview.presentation.webview.WebViewScreenUiState;
import com.valvonix.webview.presentation.webview.WebViewScreenVM;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class t implements Function2 {
    public final int a;
    /**
     * b is the int passed just ahead of the Composer in every branch.
     */
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * In the general layout obj, obj2 and obj3 go to c, d and e in order, the int goes to b, and
     * the selector comes last. For example, t(m, "x", f, 3, 0) leads to CanvasKt.a(m, "x", f, 3,
     * composer, n).
     */
    public t(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.a = i2;
        this.c = obj;
        this.d = obj2;
        this.e = obj3;
        this.b = i;
    }

    /**
     * The two strings are stored crossed: the first goes to d and the second to c. Case 12 and the
     * default branch read d before c, so t(s1, s2, o, b, 12) forwards s1, s2 and o in the order
     * they were passed.
     */
    public t(String str, String str2, Object obj, int i, int i2) {
        this.a = i2;
        this.d = str;
        this.c = str2;
        this.e = obj;
        this.b = i;
    }

    /**
     * Always sets selector 10. The Function1 goes to e and the Function0 to d, and case 10 reads
     * c, e, d, so its target gets params, function1 and function0 in constructor order.
     */
    public t(CancelOperationParams cancelOperationParams, Function1 function1, Function0 function0, int i) {
        this.a = 10;
        this.c = cancelOperationParams;
        this.e = function1;
        this.d = function0;
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            // Cases 0 to 8 pass the Composer and int on to library composables. Each casts c, d
            // and e to its target's parameter types.
            case 0:
                return CanvasKt.a((Modifier) this.c, (String) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) this.c, (TextContextMenuDataProvider) this.d, (Function0) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.f((ProvidableCompositionLocal) this.c, (Function5) this.d, (Function2) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return AndroidSelectionHandles_androidKt.c((OffsetProvider) this.c, (Alignment) this.d, (Function2) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // In this branch d and e are forwarded as plain Objects, so any values, null included,
            // reach the target without a cast. Case 5 does the same for d.
            case 4:
                return ComposableLambdaImpl.l((ComposableLambdaImpl) this.c, this.d, this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return RetainedValuesStoreRegistry.b((RetainedValuesStoreRegistry) this.c, this.d, (Function2) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // Cases 6 and 7 share a target class and argument layout. They differ only in the
            // scope type held in d and the method called.
            case 6:
                return LifecycleEffectKt.m((LifecycleOwner) this.c, (LifecycleStartStopEffectScope) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return LifecycleEffectKt.f((LifecycleOwner) this.c, (LifecycleResumePauseEffectScope) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) this.c, (SaveableStateHolder) this.d, (Function2) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // Cases 9 to 22 call app screens and components. A wrong field type throws
            // ClassCastException only when invoke runs, not at construction.
            case 9:
                return AccountOperationKt.recomposeAccountOperation((List) this.c, (Function0) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // This is the only branch that reads e before d, which matches the third constructor's
            // field layout.
            case 10:
                return CancelOperationBottomSheetKt.recomposeCancelOperationBottomSheet((CancelOperationParams) this.c, (Function1) this.e, (Function0) this.d, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return DesignSystemColorScreenKt.recomposeColorEntry((ColumnScope) this.c, (String) this.d, (String) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // Reads d before c, which undoes the crossed storage done by the String constructor.
            case 12:
                return DepositScreenKt.recomposeDepositScreen((String) this.d, (String) this.c, (String) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return WithdrawalScreenKt.recomposeWithdrawalScreen((WithdrawalScreenVM) this.c, (String) this.d, (String) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return AiAnalyticsScreenKt.recomposeAnimatedText((ColumnScope) this.c, (String) this.d, (Function0) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return EventDetailsScreenKt.updateTradingButtonBlock((BoxScope) this.c, (EventDetailsScreenUiState) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return TradingIdeaSmallCardKt.updateTradingIdeaSmallCardWithState((RowScope) this.c, (TradingIdeaSmallCardUiState) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return SymbolItemKt.recomposeSymbolItemState((Modifier) this.c, (SymbolItemUiState) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SymbolBlockKt.restartSymbolBlockState((RowScope) this.c, (SymbolBlockUiState) this.d, (Function1) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return WebViewScreenKt.recomposeWebViewScreen((MutableState) this.c, (WebViewScreenUiState) this.d, (WebViewScreenVM) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // c must be a boxed Integer here. It is cast, not unboxed, so a null value passes
            // straight through to the target.
            case 20:
                return NewTradingAccountMt4ScreenKt.recomposeScreen((Integer) this.c, (String) this.d, (String) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // c, d and e hold three different navigation types here, so this branch is built with
            // the general constructor.
            case 21:
                return ComposeNavHostKt.navHostWithFlags((NavigateComposeScreen) this.c, (NavHostController) this.d, (ComposeScreen) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
            // Selectors 22 and above, and negative ones, land here. Like case 12, it reads d, then
            // c, then e.
            default:
                return SupportCardKt.invokeSupportCard((String) this.d, (String) this.c, (Function0) this.e, this.b, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
