/*
 * Packs the arguments of one of four scaffold bodies into a three-argument composable callback
 * that receives the scaffold's PaddingValues, the Composer and the change flags. Six untyped
 * fields hold the captured values, and the selector decides which body runs and what each field is
 * cast to. The two constructors differ only in how their fourth to sixth parameters map onto arg3,
 * arg4 and arg5. Each case must therefore be built through the constructor that puts its values in
 * the fields its body reads.
 */
package com.valvonix.coordinator.presentation.service.compose;

import android.app.Activity;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.navigation.NavHostController;

import com.valvonix.domain.coordinator.entity.ComposeScreen;
import com.valvonix.feature.account.presentation.deposit.DepositScreenKt;
import com.valvonix.feature.account.presentation.deposit.DepositScreenVM;
import com.valvonix.feature.account.presentation.transfers.DepositUiState;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenKt;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenVM;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaUiState;
import com.valvonix.webview.presentation.webview.WebViewScreenKt;
import com.valvonix.webview.presentation.webview.WebViewScreenUiState;
import com.valvonix.webview.presentation.webview.WebViewScreenVM;

import kotlin.jvm.functions.Function3;

public final class NavigateComposeScreenLayout implements Function3 {
    // Selects which scaffold body this instance runs; the captured values are cast per case.
    public final int caseIndex;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    /**
     * This constructor is chosen whenever the fifth and sixth arguments are statically
     * MutableState. Parameters land in fields positionally except for case 0, so cases 1 and
     * default see them in call order.
     */
    public NavigateComposeScreenLayout(Object arg0, Object arg1, Object arg2, Object arg3, MutableState arg4, MutableState arg5, int i) {
        this.caseIndex = i;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        // For case 0 the fourth, fifth and sixth parameters rotate into arg4, arg5 and arg3. For
        // example, (s, nav, cs, a, b, c, 0) stores arg4=a, arg5=b and arg3=c, and case 0 then
        // passes a, b, c.
        this.arg4 = i == 0 ? arg3 : arg4;
        this.arg5 = i == 0 ? arg4 : arg5;
        this.arg3 = i == 0 ? arg5 : arg3;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object paddingArg, Object composerArg, Object changed) {
        PaddingValues it = (PaddingValues) paddingArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changed).intValue();
        switch (this.caseIndex) {
            case 0:
                // Reads arg4, arg5 and arg3 in that order. Both constructors store this case's
                // states so that this is call order.
                return NavigateComposeScreen.scaffoldBodyContent((NavigateComposeScreen) this.arg0, (NavHostController) this.arg1, (ComposeScreen) this.arg2, (MutableState) this.arg4, (MutableState) this.arg5, (MutableState) this.arg3, it, composer, intValue);
            case 1:
                return DepositScreenKt.DepositScreenContent((DepositScreenVM) this.arg0, (DepositUiState) this.arg1, (Activity) this.arg2, (ManagedActivityResultLauncher) this.arg3, (MutableState) this.arg4, (MutableState) this.arg5, it, composer, intValue);
            case 2:
                // Case 2 casts arg4 and arg5 to non-MutableState types, so it must come through
                // the Object-typed constructor. That constructor stores the fourth to sixth
                // parameters in arg4, arg5 and arg3, so the body gets them in call order.
                return Enable2FaScreenKt.invokeScaffoldContent((Enable2FaScreenVM) this.arg0, (ScrollState) this.arg1, (Enable2FaUiState) this.arg2, (ClipboardManager) this.arg4, (FocusManager) this.arg5, (SoftwareKeyboardController) this.arg3, it, composer, intValue);
            default:
                return WebViewScreenKt.webViewScaffoldContent((Activity) this.arg0, (WebViewScreenVM) this.arg1, (ManagedActivityResultLauncher) this.arg2, (WebViewScreenUiState) this.arg3, (MutableState) this.arg4, (MutableState) this.arg5, it, composer, intValue);
        }
    }

    /**
     * Maps the fourth, fifth and sixth parameters to arg4, arg5 and arg3, which suits cases 0 and
     * 2. Cases 1 and default read arg3 first, so through this constructor they would get their
     * sixth argument where the fourth belongs. They must use the MutableState overload instead.
     */
    public NavigateComposeScreenLayout(Object arg0, Object arg1, Object arg2, Object arg4, Object arg5, Object arg3, int i) {
        this.caseIndex = i;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg3 = arg3;
    }
}
