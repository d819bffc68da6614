/*
 * Packs two captured objects and a kind into a one-argument callback, so one class can serve many
 * different calls across animation, text selection, recomposition, font resolution, navigation and
 * WorkManager database access. invoke() switches on the kind, casts both stored objects and the
 * incoming argument to the types that branch needs, and returns whatever the callee returns. The
 * captured objects are fixed at construction, and only the incoming argument changes between
 * calls.
 */
package androidx.compose.animation.core;

import android.content.Context;
import android.os.Parcel;

import androidx.collection.MutableScatterSet;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.foundation.text.selection.SelectionManagerKt;
import androidx.compose.foundation.text.selection.SelectionManager_androidKt;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList$Companion$CREATOR$1;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.platform.Clipboard;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceRequestCache;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditProcessor;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;
import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;

import com.valvonix.auth.presentation.ui.registration.RegistrationScreenKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiState;
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.NavigateComposeBottomSheetKt;
import com.valvonix.coordinator.presentation.service.compose.bottomsheet.NavigateComposeBottomSheetVM;
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Raw Function1, so argument types are checked only by the casts inside invoke().
 */
public final class h implements Function1 {

    // Selects which call invoke() performs.
    public final int a;
    /**
     * First captured object, always passed as the callee's first argument.
     */
    public final Object b;
    /**
     * Second captured object, always the callee's second argument; the argument given to invoke
     * always goes last.
     */
    public final Object c;

    /**
     * Unlike the two-argument adapter above, the kind comes first here, followed by the two
     * objects in the order they are forwarded.
     */
    public h(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    /**
     * obj is the only input that changes per call; kinds outside 0 to 28 fall through to the
     * default branch.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                // Kinds 0, 2 to 5, 18 and 19 all take a DisposableEffectScope as their argument.
                return InfiniteTransitionKt.b((InfiniteTransition) this.b, (InfiniteTransition.TransitionAnimationState) this.c, (DisposableEffectScope) obj);
            case 1:
                return SuspendAnimationKt.c((Function2) this.b, (TwoWayConverter) this.c, (AnimationScope) obj);
            case 2:
                return Transition.b((CoroutineScope) this.b, (Transition) this.c, (DisposableEffectScope) obj);
            case 3:
                return TransitionKt.e((Transition) this.b, (Transition) this.c, (DisposableEffectScope) obj);
            case 4:
                return TransitionKt.h((Transition) this.b, (Transition.DeferredAnimation) this.c, (DisposableEffectScope) obj);
            case 5:
                return TransitionKt.g((Transition) this.b, (Transition.TransitionAnimationState) this.c, (DisposableEffectScope) obj);
            case 6:
                return ContextMenuAreaKt.c((Function0) this.b, (ContextMenuState) this.c, (Offset) obj);
            case 7:
                return SelectionContainerKt.l((CoroutineScope) this.b, (Clipboard) this.c, (AnnotatedString) obj);
            case 8:
                return SelectionManager.b((SelectionManager) this.b, (Function1) this.c, (Selection) obj);
            case 9:
                return SelectionManagerKt.b((SelectionManager) this.b, (ContextMenuState) this.c, (ContextMenuScope) obj);
            case 10:
                return SelectionManager_androidKt.h((SelectionManager) this.b, (Context) this.c, (TextContextMenuBuilderScope) obj);
            case 11:
                return Recomposer.g((Recomposer) this.b, (Throwable) this.c, (Throwable) obj);
            case 12:
                // obj is passed without a cast, so no ClassCastException can come from it in this
                // branch.
                return Recomposer.b((ControlledComposition) this.b, (MutableScatterSet) this.c, obj);
            case 13:
                // The argument is passed as a boxed Integer; casting a null succeeds, so a null
                // reaches the callee unchanged.
                return SnapshotStateList$Companion$CREATOR$1.a((Parcel) this.b, (ClassLoader) this.c, (Integer) obj);
            case 14:
                return FontFamilyResolverImpl.c((FontFamilyResolverImpl) this.b, (TypefaceRequest) this.c, (Function1) obj);
            case 15:
                return TypefaceRequestCache.a((TypefaceRequestCache) this.b, (TypefaceRequest) this.c, (TypefaceResult) obj);
            case 16:
                return EditProcessor.a((EditCommand) this.b, (EditProcessor) this.c, (EditCommand) obj);
            case 17:
                return NavController.c((NavDestination) this.b, (NavController) this.c, (NavOptionsBuilder) obj);
            case 18:
                return NavHostKt.r((State) this.b, (ComposeNavigator) this.c, (DisposableEffectScope) obj);
            case 19:
                return NavHostKt.x((NavHostController) this.b, (LifecycleOwner) this.c, (DisposableEffectScope) obj);
            case 20:
                // Kinds 20 to 27 take a SQLiteConnection on each call, with the DAO and the row
                // object captured in advance. Kinds 25 and 26 capture a value and a String instead
                // of a DAO.
                return DependencyDao_Impl.b((DependencyDao_Impl) this.b, (Dependency) this.c, (SQLiteConnection) obj);
            case 21:
                return PreferenceDao_Impl.c((PreferenceDao_Impl) this.b, (Preference) this.c, (SQLiteConnection) obj);
            case 22:
                return SystemIdInfoDao_Impl.e((SystemIdInfoDao_Impl) this.b, (SystemIdInfo) this.c, (SQLiteConnection) obj);
            case 23:
                return WorkNameDao_Impl.c((WorkNameDao_Impl) this.b, (WorkName) this.c, (SQLiteConnection) obj);
            case 24:
                return WorkProgressDao_Impl.d((WorkProgressDao_Impl) this.b, (WorkProgress) this.c, (SQLiteConnection) obj);
            case 25:
                return WorkSpecDao_Impl.R((Data) this.b, (String) this.c, (SQLiteConnection) obj);
            case 26:
                return WorkSpecDao_Impl.d((WorkInfo.State) this.b, (String) this.c, (SQLiteConnection) obj);
            case 27:
                return WorkTagDao_Impl.a((WorkTagDao_Impl) this.b, (WorkTag) this.c, (SQLiteConnection) obj);
            case 28:
                // Kinds 28 and 29 capture the application's own UI objects and take a String or a
                // SelectableItem as the per-call value.
                return RegistrationScreenKt.onInputChanged((RegistrationScreenUiState) this.b, (FocusManager) this.c, (String) obj);
            default:
                // Example: new h(29, sheet, vm).invoke(item) calls onItemSelected(sheet, vm,
                // item), and kind 30 does the same.
                return NavigateComposeBottomSheetKt.onItemSelected((ComposeBottomSheet.SelectableListBottomSheet) this.b, (NavigateComposeBottomSheetVM) this.c, (SelectableItem) obj);
        }
    }
}
