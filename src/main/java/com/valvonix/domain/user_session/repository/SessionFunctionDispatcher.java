/*
 * Packs many one-argument static functions into a single Function1 class. On every invoke, the
 * kind given at construction selects which function gets the argument, after the argument is cast
 * to that function's parameter type. Kinds 0 to 2 run user-session SQL through
 * UserSessionDao_Impl, 3 to 11 compute slide or fade offsets, 26 configures a JSON builder, and
 * the rest call UI-state and preview helpers. Nothing else is stored, so one instance can be
 * invoked any number of times.
 */
package com.valvonix.domain.user_session.repository;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.sqlite.SQLiteConnection;

import com.valvonix.domain.coordinator.entity.GetTypesAccResponse;
import com.valvonix.domain.onboarding.entity.ViewData;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.BottomSheetsIslamicToPlugScreens;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWarningDisableCashbackKt;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiStateKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenUiStateKt;
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreenUiStateKt;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItemUiState;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCardScreenKt;
import com.valvonix.feature.home.presentation.HomeScreenUiState;
import com.valvonix.feature.home.presentation.ui.analytics.AnalyticsArticleBlockVM;
import com.valvonix.feature.home.presentation.ui.bs.UserRestricedBottomSheetKt;
import com.valvonix.feature.http.domain.repository.remote.executor.RefreshTokenRequestExecutor;
import com.valvonix.feature.notifications.presentation.main.ComposableSingletons$NotificationsMainScreenKt;
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreenUiAction;
import com.valvonix.feature.notifications.presentation.main.item.ComposableSingletons$NotificationItemKt;
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemUiAction;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class SessionFunctionDispatcher implements Function1 {
    // Selects which static function is applied to the argument.
    public final int kind;

    /**
     * No range check is made: any int is accepted, and one outside 0 to 28 only shows its effect
     * when invoke reaches the default branch.
     */
    public SessionFunctionDispatcher(int selector) {
        this.kind = selector;
    }

    @Override
    public final Object invoke(Object param) {
        // Cases are listed out of numeric order, but a switch matches by value, so the order has
        // no effect. Each kind from 0 to 28 appears exactly once, so a new kind needs a value not
        // yet used.
        switch (kind) {
            // Each cast is checked only when its case runs. An argument of the wrong type, such as
            // a String for kind 25, throws ClassCastException, while null passes every cast and
            // reaches the callee.
            case 17: return AccountActionButtonUiStateKt.ignoreUiState((AccountActionButtonUiState) param);
            case 21: return DesignSystemCardScreenKt.buildDesignSystemCardScreenInner((androidx.compose.foundation.lazy.LazyListScope) param);
            case 15: return ContentWarningDisableCashbackKt.ignorePreviewFirstText((String) param);
            case 25: return UserRestricedBottomSheetKt.halve((Integer) param);
            case 20: return BottomNavBarItemUiState.noOpLayoutCoordinates((ViewData) param);
            case 16: return ContentWarningDisableCashbackKt.ignorePreviewSecondText((String) param);
            case 12: return ConnectIslamicBottomSheetUiState.ignoreScene((BottomSheetsIslamicToPlugScreens) param);
            case 14: return ConnectIslamicBottomSheetUiState.ignoreString((String) param);
            // Kind 0 deletes every user_sessions row and returns null; kinds 1 and 2 read the row
            // with id 0 and yield null when it is absent. The caller supplies the connection.
            case 0: return UserSessionDao_Impl.clearSessions((SQLiteConnection) param);
            // Kinds 3 to 11 all take an Integer and go to ConnectIslamicBottomSheetKt: 3, 5, 7 and
            // 9 to slide-in offsets, 4, 6, 8 and 10 to slide-out offsets, and 11 to the fade-slide
            // offset.
            case 3: return ConnectIslamicBottomSheetKt.slideInFromEndOffset((Integer) param);
            case 1: return UserSessionDao_Impl.readSessionForFlow((SQLiteConnection) param);
            case 7: return ConnectIslamicBottomSheetKt.slideInFromBottomOffset((Integer) param);
            case 8: return ConnectIslamicBottomSheetKt.slideOutToBottomOffset((Integer) param);
            case 4: return ConnectIslamicBottomSheetKt.slideOutToStartOffset((Integer) param);
            case 5: return ConnectIslamicBottomSheetKt.slideInFromStartOffset((Integer) param);
            case 6: return ConnectIslamicBottomSheetKt.slideOutToEndOffset((Integer) param);
            case 13: return ConnectIslamicBottomSheetUiState.ignoreSelectedType((GetTypesAccResponse.Data) param);
            case 18: return AiAnalyticsScreenUiStateKt.noOpTextAction((String) param);
            case 27: return ComposableSingletons$NotificationsMainScreenKt.ignoreActionPreview((NotificationsMainScreenUiAction) param);
            case 28: return ComposableSingletons$NotificationsMainScreenKt.ignoreSkeletonActionPreview((NotificationsMainScreenUiAction) param);
            case 19: return SelectSymbolScreenUiStateKt.testScreenOnSearch((String) param);
            case 23: return HomeScreenUiState.emptyOnLayoutNewsBlock((ViewData) param);
            case 26: return RefreshTokenRequestExecutor.configureJson((JsonBuilder) param);
            case 22: return HomeScreenUiState.emptyOnLayoutIconProfile((ViewData) param);
            case 9: return ConnectIslamicBottomSheetKt.slideInFromTopOffset((Integer) param);
            case 10: return ConnectIslamicBottomSheetKt.slideOutToTopOffset((Integer) param);
            case 11: return ConnectIslamicBottomSheetKt.fadeSlideOffset((Integer) param);
            case 2: return UserSessionDao_Impl.readSession((SQLiteConnection) param);
            case 24: return AnalyticsArticleBlockVM.noOpFloatAction((Float) param);
            // Handles every value outside 0 to 28, casting the argument to
            // NotificationItemUiAction for
            // ComposableSingletons$NotificationItemKt.ignoreSkeletonAction.
            default: return ComposableSingletons$NotificationItemKt.ignoreSkeletonAction((NotificationItemUiAction) param);
        }
    }
}
