/*
 * Adapts one stored target object to many single-method callback interfaces from AndroidX,
 * Material, Firebase, Google Play services, Gson, Coil, Sentry, AppsFlyer and a charting library,
 * so a single class can be handed over wherever any of these listeners is expected. Each callback
 * method casts the target to the type its helper needs, forwards its own arguments and returns the
 * helper's result unchanged. Methods whose interface is shared by several helpers switch on
 * caseId, and the default branch catches every unlisted id. Methods with one helper ignore caseId.
 * The creator must pair an id with a target of the matching type, or the cast fails only when the
 * callback fires.
 */
package app.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.compose.foundation.contextmenu.e;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import coil.EventListener;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.valvonix.coordinator.presentation.service.compose.bottomsheet.SheetSelectionHandler;
import com.valvonix.domain.analytics.trackers.AppsFlyerAnalyticsTracker;
import com.valvonix.domain.base.domain.HttpServiceTokenAuthenticator;
import com.valvonix.domain.base.domain.TokenAuthenticator;
import com.valvonix.domain.update.domain.interactor.GooglePlayUpdateInteractor;
import com.valvonix.feature.payment_methods.utils.RegisterForActivityResultKt;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.ixvevio.charting.model.ChartModifierCollectionCore;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;

import io.sentry.IScope;
import io.sentry.ScopeCallback;

import java.lang.reflect.Constructor;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class DelegatingCallback implements ActivityResultCallback, ObserverHandle, InputConnectionCompat.OnCommitContentListener, ReadOnlyProperty, SupportSQLiteOpenHelper.Factory, EventListener.Factory, DeepLinkListener, ScopeCallback, OnSuccessListener, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, MaterialShapeDrawable.OnCornerSizeChangeListener, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer, ObjectConstructor, ICollectionObserver {
    // Selects which delegate a multi-case callback forwards to
    public final int caseId;
    /**
     * The one object every callback method casts and forwards to its helper. Its runtime type must
     * match the cast in whichever method the receiving API calls, otherwise a ClassCastException
     * is thrown at callback time rather than at construction.
     */
    public final Object target;

    /**
     * The target comes first and the case id second. Nothing is validated here, so a wrong pairing
     * surfaces only when a callback runs.
     */
    public DelegatingCallback(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public final void dispose() {
        ((Snapshot.Companion) null).a((Function2) this.target);
    }

    /**
     * Ignores caseId. The target must be a State, and the activity result object is passed through
     * untouched, so any result type accepted by RegisterForActivityResultKt.handleActivityResult
     * is allowed.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        RegisterForActivityResultKt.handleActivityResult((State) this.target, obj);
    }

    /**
     * Ignores caseId. The chart collection core receives both the changed collection and the event
     * arguments exactly as the observable delivered them.
     */
    @Override // com.ixvevio.core.observable.ICollectionObserver
    public final void onCollectionChanged(ObservableCollection observableCollection, CollectionChangedEventArgs collectionChangedEventArgs) {
        ChartModifierCollectionCore.c((ChartModifierCollectionCore) this.target, observableCollection, collectionChangedEventArgs);
    }

    /**
     * Ignores caseId. It passes the new corner size straight to the helper together with the
     * button that owns the shape drawable.
     */
    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public final void onCornerSizeChange(float f) {
        MaterialButton.b((MaterialButton) this.target, f);
    }

    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public final void run(Canvas canvas) {
        // Only 18 is matched explicitly. Any other id, for example 0 or 19, takes the default
        // path, which casts the target to NavigationView, so a MaskableFrameLayout target paired
        // with a different id fails the cast.
        switch (this.caseId) {
            case 18:
                MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
                return;
            default:
                NavigationView.b((NavigationView) this.target, canvas);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // The three ids expect three different target types. With 22 the target is a
        // SessionReportingCoordinator, and with 23 it is a CountDownLatch. Any other id treats the
        // target as a Task and hands it over together with the task that just completed. Whatever
        // the helper returns becomes the result of the continuation task.
        switch (this.caseId) {
            case 22:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            case 23:
                return Utils.b((CountDownLatch) this.target, task);
            default:
                return FirebaseRemoteConfig.d((Task) this.target, task);
        }
    }

    /**
     * The boolean from the helper is returned unchanged. Under the OnCommitContentListener
     * contract it reports whether the committed content was handled, with the target view
     * supplying the context.
     */
    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return ((WorkDatabase.Companion) null).a((Context) this.target, configuration);
    }

    /**
     * Ignores caseId. The target is forwarded as the first argument, ahead of the receiver object
     * and the property being read, so each property read goes through the helper.
     */
    @Override // kotlin.properties.ReadOnlyProperty
    public final Object getValue(Object obj, KProperty kProperty) {
        return SavedStateHandleSaverKt.e(this.target, obj, kProperty);
    }

    /**
     * Ignores caseId. Every deep-link result, successful or not, goes to the analytics tracker
     * held as the target, and the tracker decides how to handle it.
     */
    @Override // com.appsflyer.deeplink.DeepLinkListener
    public final void onDeepLinking(DeepLinkResult deepLinkResult) {
        AppsFlyerAnalyticsTracker.handleDeepLinking((AppsFlyerAnalyticsTracker) this.target, deepLinkResult);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        // With 27 the target must be a reflective Constructor. Every other id expects a Class.
        // Gson calls construct each time it needs a new instance, so the helper runs once per
        // deserialized object.
        switch (this.caseId) {
            case 27:
                return ConstructorConstructor.s((Constructor) this.target);
            default:
                return ConstructorConstructor.e((Class) this.target);
        }
    }

    /**
     * Ignores caseId. Coil asks this factory once per image request, and the helper receives the
     * stored EventListener together with that request.
     */
    @Override // coil.EventListener.Factory
    public final EventListener create(ImageRequest imageRequest) {
        return ImageLoader.Builder.a((EventListener) this.target, imageRequest);
    }

    @Override // io.sentry.ScopeCallback
    public final void run(IScope iScope) {
        // Id 7 routes the scope to the HTTP-service authenticator. Every other id assumes a
        // TokenAuthenticator target, so the two authenticators must be created with distinct ids.
        switch (this.caseId) {
            case 7:
                HttpServiceTokenAuthenticator.configureScope((HttpServiceTokenAuthenticator) this.target, iScope);
                return;
            default:
                TokenAuthenticator.configureScope((TokenAuthenticator) this.target, iScope);
                return;
        }
    }

    /**
     * Ignores caseId. The input is cast to SessionEvent before forwarding, so feeding this
     * transformer any other event type throws a ClassCastException.
     */
    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // All three branches end in GooglePlayUpdateInteractor but expect different target types.
        // Id 9 needs a SheetSelectionHandler, id 10 needs androidx.navigation.d, and any other id
        // needs e. The success value is passed on as a plain Object in every case.
        switch (this.caseId) {
            case 9:
                GooglePlayUpdateInteractor.handleActivityResultSuccess((SheetSelectionHandler) this.target, obj);
                return;
            case 10:
                GooglePlayUpdateInteractor.handleErrorSuccess((androidx.navigation.d) this.target, obj);
                return;
            default:
                GooglePlayUpdateInteractor.handleUpdateSuccess((e) this.target, obj);
                return;
        }
    }

    /**
     * The successful value is cast to ConfigContainer, and the returned Task from
     * ConfigFetchHandler.b becomes the next step of the chain, so the chain waits on it.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // The value returned here is what the synchronization guard hands back to its caller. Ids
        // 12 and 13 call instance methods directly on the store target, id 14 goes through
        // Uploader.c, and any other id goes through WorkInitializer.a.
        switch (this.caseId) {
            case 12:
                return ((EventStore) this.target).cleanUp();
            case 13:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 14:
                return Uploader.c((Uploader) this.target);
            default:
                return WorkInitializer.a((WorkInitializer) this.target);
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Id 20 expects the native-component proxy as the target. Any other id expects a
        // CrashlyticsRemoteConfigListener, which is passed to RemoteConfigDeferredProxy.a together
        // with the provider once it becomes available.
        switch (this.caseId) {
            case 20:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    /**
     * Ignores caseId. The helper's boolean is returned as the command's result, telling the
     * accessibility framework whether the drag handle performed the action.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
    }
}
