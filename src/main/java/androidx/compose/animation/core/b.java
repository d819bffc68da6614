/*
 * Defers one two-argument static call until it is needed, as a no-argument Function0. The
 * constructor records a selector and two arguments, and invoke later uses the selector to choose
 * one of thirty targets, casts the stored arguments to the types that target takes, and returns
 * its result unchanged. The targets range from Compose runtime, text selection and navigation
 * helpers to WorkManager runnables and this app's screen and bottom-sheet click handlers. No state
 * is shared between instances, and calling invoke repeatedly repeats the same call with the same
 * two objects.
 */
package androidx.compose.animation.core;

import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.NextFrameEndCallbackQueue;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.retain.RetainKt;
import androidx.compose.runtime.retain.RetainedValueHolder;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.tooling.PreviewActivity;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;
import androidx.work.impl.utils.StatusRunnable;

import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreenKt;
import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreenUiState;
import com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreenKt;
import com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreenUiState;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiState;
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreenKt;
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreenUiState;
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.NavigateComposeBottomSheetKt;
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.NavigateComposeBottomSheetVM;
import com.valvonix.domain.coordinator.entity.CancelOperationParams;
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationKt;
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationUiState;
import com.valvonix.feature.account.presentation.new_account.history_operation.CancelOperationBottomSheetKt;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.Channel;

public final class b implements Function0 {
    /**
     * First argument given to the chosen target. Its required runtime type depends on a: for
     * example a FocusManager for cases 17 to 20, but a NavigateComposeBottomSheetVM for case 22.
     */
    public final Object b;
    /**
     * Second argument given to the chosen target, cast in the same way as b according to a.
     */
    public final Object c;
    /**
     * Selector that picks the target inside invoke. Values 0 to 28 each have their own branch, and
     * every other value falls to the default branch.
     */
    public final int a;

    /**
     * Stores the selector and both arguments as given. Nothing here checks that i matches the
     * argument types, so a mismatch only appears as a ClassCastException when invoke runs.
     */
    public b(int i, Object first, Object second) {
        this.a = i;
        this.b = first;
        this.c = second;
    }

    @Override
    public Object invoke() {
        // The selector is read on every call, and the cast for each branch happens only inside
        // that branch. Objects that are wrong for the other branches therefore never matter.
        switch (this.a) {
            case 0:
                // Cases 0 and 9 pass c as a plain Object without a cast, so only b has a required
                // type in these two branches.
                return AnimateAsStateKt.a((Channel) this.b, this.c);
            case 1:
                return LazyStaggeredGridItemProviderKt.a((State) this.b, (LazyStaggeredGridState) this.c);
            case 2:
                return TextFieldSelectionState.f((TextFieldSelectionState) this.b, (Handle) this.c);
            case 3:
                return SelectionManager_androidKt.f((SelectionManager) this.b, (MutableState) this.c);
            case 4:
                return TextFieldSelectionManager_androidKt.k((TextFieldSelectionManager) this.b, (MutableState) this.c);
            case 5:
                return ComposerImpl.f((ComposerImpl) this.b, (MovableContentStateReference) this.c);
            case 6:
                return NextFrameEndCallbackQueue.a((NextFrameEndCallbackQueue) this.b, (Function0) this.c);
            case 7:
                return Recomposer.e((MutableScatterSet) this.b, (ControlledComposition) this.c);
            case 8:
                return RetainKt.a((RetainedValueHolder) this.b, (RetainedValuesStore) this.c);
            case 9:
                return CompositionErrorContextImpl.a((CompositionErrorContextImpl) this.b, this.c);
            case 10:
                return PreviewActivity.j((MutableIntState) this.b, (Object[]) this.c);
            case 11:
                return NavController.NavControllerNavigatorState.a((NavController.NavControllerNavigatorState) this.b, (NavBackStackEntry) this.c);
            case 12:
                return DialogHostKt.d((DialogNavigator) this.b, (NavBackStackEntry) this.c);
            case 13:
                // For example, new b(13, workManager, id).invoke() runs
                // CancelWorkRunnable.c(workManager, id) and returns whatever that call returns.
                return CancelWorkRunnable.c((WorkManagerImpl) this.b, (UUID) this.c);
            case 14:
                return StatusRunnable.e((Function1) this.b, (WorkDatabase) this.c);
            case 15:
                return AccountOperationKt.invokeWithUiState((Function1) this.b, (AccountOperationUiState) this.c);
            case 16:
                return CancelOperationBottomSheetKt.invokeWithParams((Function1) this.b, (CancelOperationParams) this.c);
            case 17:
                return ChangePasswordScreenKt.onConfirmButtonClick((FocusManager) this.b, (ChangePasswordScreenUiState) this.c);
            case 18:
                return Login2FAContactScreenKt.onContactUsClick((FocusManager) this.b, (Login2FAContactScreenUiState) this.c);
            case 19:
                return RegistrationScreenKt.onCreateAccountClick((FocusManager) this.b, (RegistrationScreenUiState) this.c);
            case 20:
                return ResetPasswordScreenKt.clearFocusAndSend((FocusManager) this.b, (ResetPasswordScreenUiState) this.c);
            case 21:
                // The order of the bottom-sheet arguments is not uniform. Cases 21 and 23 to 28
                // expect the sheet in b and the view model in c, while case 22 expects them the
                // other way round. Swapping them raises a ClassCastException.
                return NavigateComposeBottomSheetKt.onBoardingEndActionClick((ComposeBottomSheet.OnBoardingHomeEndBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c);
            case 22:
                return NavigateComposeBottomSheetKt.notificationCloseClick((NavigateComposeBottomSheetVM) this.b, (ComposeBottomSheet.NotificationBottomSheet) this.c);
            case 23:
                return NavigateComposeBottomSheetKt.selectableListCloseClick((ComposeBottomSheet.SelectableListBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c);
            case 24:
                return NavigateComposeBottomSheetKt.nettingListCloseClick((ComposeBottomSheet.SelectableListNettingBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c);
            case 25:
                return NavigateComposeBottomSheetKt.chipsCloseClick((ComposeBottomSheet.SelectableChipsBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c);
            case 26:
                return NavigateComposeBottomSheetKt.chipsWithButtonCloseClick((ComposeBottomSheet.SelectableChipsWithButtonBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c);
            case 27:
                return NavigateComposeBottomSheetKt.referrerHowItWorksClick((ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c);
            case 28:
                return NavigateComposeBottomSheetKt.newTradingAccountCloseClick((ComposeBottomSheet.NewTradingAccountInfoBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c);
            default:
                // Reached for 29 and for any value outside 0 to 28, including negative ones. Here
                // b must be a Function0 and c a NavigateComposeBottomSheetVM.
                return NavigateComposeBottomSheetKt.invokeAndClose((Function0) this.b, (NavigateComposeBottomSheetVM) this.c);
        }
    }
}
