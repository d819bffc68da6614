/*
 * Lets one small object stand in for many different callback interfaces. Each interface method
 * casts the stored target to the type it expects. It then hands the target and the callback's
 * arguments to a static method on another class. Four methods (activity result, collection change,
 * scope callback and hint fallback) switch on kind to choose among several such calls, and the
 * others ignore kind. Both fields are final and set once in the constructor, so the pair chosen at
 * construction fixes which call every later callback makes. A target whose type does not match the
 * cast fails with ClassCastException, but only when that callback fires.
 */
package com.ixvevio.charting.modifiers;

import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;
import com.ixvevio.charting.visuals.axes.AxisBase;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.StackedSeriesCollectionBase;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.framework.ObservableSmartProperty;
import com.ixvevio.core.framework.ObservableSmartPropertyBoolean;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;
import com.sdk.getidlib.app.common.PermissionRequestFragment;
import com.sdk.getidlib.ui.features.form.FormFieldsFragmentMain;
import com.sdk.getidlib.ui.features.photo_document.LibraryDocumentFragment;

import io.sentry.ILogger;
import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.android.replay.capture.BufferCaptureStrategy;
import io.sentry.android.replay.capture.SessionCaptureStrategy;
import io.sentry.util.HintUtils;
import io.sentry.util.TracingUtils;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * Shared callback adapter: {@code kind} selects the call made where one interface serves several sites,
 * {@code target} is the object the call is made on.
 */
public final class DelegatingAdapter implements Func1, ICollectionObserver, ObservableSmartPropertyBoolean.IPropertyChangeListener, ObservableSmartProperty.IPropertyChangeListener, ActivityResultCallback, ScopeCallback, HintUtils.SentryHintFallback, Scope.IWithPropagationContext, ObserverHandle, OnCompleteListener, EventListener.Factory, NavigationBarView.OnItemSelectedListener {
    /**
     * Chooses the branch in the switching callbacks. A value matched by no branch falls to that
     * method's last else case, so the same kind can imply a different target type in different
     * methods.
     */
    public final int kind;
    /**
     * Receiver of every forwarded call. Its runtime type must match the cast made by whichever
     * callback and kind are invoked.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public DelegatingAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.sentry.Scope.IWithPropagationContext
    public final void accept(PropagationContext propagationContext) {
        // Ignores kind: the target is always cast to IScope and passed along with the propagation
        // context.
        TracingUtils.b((IScope) this.target, propagationContext);
    }

    @Override // okhttp3.EventListener.Factory
    public final EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) this.target, call);
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public final void dispose() {
        // Disposing only forwards the SnapshotObserver target to a static helper and changes no
        // state in the adapter, so a repeated call repeats the forwarded call.
        SnapshotObserverKt.a((SnapshotObserver) this.target);
    }

    @Override // com.ixvevio.core.common.Func1
    public final Object func(Object obj) {
        // The incoming object must be an IRenderableSeries. The factory's createMarkerFor result
        // is returned unchanged.
        return ((SeriesValueModifier.ISeriesValueMarkerFactory) this.target).createMarkerFor((IRenderableSeries) obj);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        // Kinds 5 and 6 expect an ActivityResult. Every other kind, for example 0, takes the
        // permission path and expects a Boolean, so an ActivityResult arriving there fails the
        // cast.
        if (i == 5) {
            FormFieldsFragmentMain.b((FormFieldsFragmentMain) this.target, (ActivityResult) obj);
        } else if (i != 6) {
            PermissionRequestFragment.b((PermissionRequestFragment) this.target, (Boolean) obj);
        } else {
            LibraryDocumentFragment.d((LibraryDocumentFragment) this.target, (ActivityResult) obj);
        }
    }

    @Override // com.ixvevio.core.observable.ICollectionObserver
    public final void onCollectionChanged(ObservableCollection observableCollection, CollectionChangedEventArgs collectionChangedEventArgs) throws Exception {
        int i = this.kind;
        // Only kind 1 goes to SeriesValueModifier, and any other value needs a
        // StackedSeriesCollectionBase target. Exceptions from either handler propagate to the
        // collection's caller, as the throws clause allows.
        if (i != 1) {
            StackedSeriesCollectionBase.handleCollectionChanged((StackedSeriesCollectionBase) this.target, observableCollection, collectionChangedEventArgs);
        } else {
            SeriesValueModifier.forwardCollectionChanged((SeriesValueModifier) this.target, observableCollection, collectionChangedEventArgs);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // The target must be the CompletableDeferred paired with this Task. Both are passed
        // together to a static helper.
        TasksKt.b((CompletableDeferred) this.target, task);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The boolean goes back to the navigation bar unchanged. For NavigationBarView, it decides
        // whether the tapped item is shown as selected.
        return NavigationUI.e((NavController) this.target, menuItem);
    }

    @Override // com.ixvevio.core.framework.ObservableSmartProperty.IPropertyChangeListener
    public final void onPropertyChanged(Object obj, Object obj2) {
        BaseRenderableSeries.notifyStrokeStyleChanged((BaseRenderableSeries) this.target, obj, obj2);
    }

    @Override // io.sentry.ScopeCallback
    public final void run(IScope iScope) {
        // Kinds 7, 8 and 9 pass the scope to a gesture-listener or capture-strategy target. Any
        // other kind reverses the roles: the target is cast to PropagationContext and the scope is
        // passed first.
        int i = this.kind;
        if (i == 7) {
            SentryGestureListener.c((SentryGestureListener) this.target, iScope);
        } else if (i == 8) {
            BufferCaptureStrategy.i((BufferCaptureStrategy) this.target, iScope);
        } else if (i != 9) {
            TracingUtils.c(iScope, (PropagationContext) this.target);
        } else {
            SessionCaptureStrategy.j((SessionCaptureStrategy) this.target, iScope);
        }
    }

    @Override // io.sentry.util.HintUtils.SentryHintFallback
    public final void accept(Object obj, Class cls) {
        int i = this.kind;
        // Kind 10 needs an ILogger target, and every other kind a SentryNullableConsumer. Both
        // receive the hint object and the class passed in.
        if (i != 10) {
            HintUtils.b((HintUtils.SentryNullableConsumer) this.target, obj, cls);
        } else {
            HintUtils.a((ILogger) this.target, obj, cls);
        }
    }

    @Override // com.ixvevio.core.framework.ObservableSmartPropertyBoolean.IPropertyChangeListener
    public final void onPropertyChanged(boolean z, boolean z2) {
        // Both boolean values are passed through unchanged with the AxisBase target.
        AxisBase.updateWeakFlagsOf((AxisBase) this.target, z, z2);
    }
}
