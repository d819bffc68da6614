/*
 * Pairs a variant with a captured int and exposes a two-argument Kotlin function of a Composer and
 * a flags int. invoke() passes the captured value first, then the cast Composer and unboxed flags,
 * to one of thirty static restart, recompose or preview lambdas spread over design-system,
 * force-update, home and invite-friend classes. It returns what that lambda returns. Both fields
 * are final, so the same value is forwarded on every call.
 */
package com.valvonix.feature.design_system.presentation.switch_;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.force_update.presentation.apk.ForceUpdateApkBottomSheetKt;
import com.valvonix.feature.force_update.presentation.google_play.ForceUpdateGpBottomSheetKt;
import com.valvonix.feature.force_update.presentation.other_store.ForceUpdateOtherStoreBottomSheetKt;
import com.valvonix.feature.home.presentation.HomeScreenKt;
import com.valvonix.feature.home.presentation.ui.ai.AiBlockKt;
import com.valvonix.feature.home.presentation.ui.analytics.AnalyticsArticleBlockKt;
import com.valvonix.feature.home.presentation.ui.banner48.BonusBanner48WithTimerKt;
import com.valvonix.feature.home.presentation.ui.banner48.BonusBannerScreenKt;
import com.valvonix.feature.home.presentation.ui.banner48.BonusBannerViewKt;
import com.valvonix.feature.home.presentation.ui.banner48.StepCircleViewKt;
import com.valvonix.feature.home.presentation.ui.bs.DepositInfoForMalaysiaAccountBottomSheetKt;
import com.valvonix.feature.home.presentation.ui.news.NewsArticleBlockKt;
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.InviteFriendReferralScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsViewKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.ReferrerClientItemKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_screen.InviteFriendReferrerScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.with_trading.InviteFriendWithTradingScreenKt;

import kotlin.jvm.functions.Function2;

public final class DesignSystemPreviewDispatcher implements Function2 {
    // Selects which composable lambda invoke() runs.
    public final int variant;
    /**
     * The captured int is handed unchanged as the first argument to every target; its meaning is
     * decided by the target lambda, not here.
     */
    public final int value;

    /**
     * The parameters are in the opposite order to the field declarations: the first argument
     * becomes value and the second becomes variant. For example, new
     * DesignSystemPreviewDispatcher(5, 13) stores value 5 and variant 13, so invoke() calls
     * HomeScreenKt.refreshHomeScreen$lambda13(5, composer, flags). Swapping the arguments would
     * instead select variant 5, restartDesignSystemSwitchScreen$lambda2, with value 13.
     */
    public DesignSystemPreviewDispatcher(int i, int i2) {
        variant = i2;
        value = i;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer; otherwise the cast or the unboxing
     * throws before any target is reached.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Labels 0 to 28 are explicit; 29 and every other value, negative ones included, reach
        // InviteFriendWithTradingScreenKt.recomposeInviteFriendWithTradingScreen$lambda2.
        switch (variant) {
            // Indices 0 to 8 stay in this package: three segment-control entries, then three
            // switch entries, then three title-screen entries.
            case 0:
                return DesignSystemSegmentControlScreenKt.renderScreenInner$lambda9(value, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return DesignSystemSegmentControlScreenKt.renderScreen$lambda7(value, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return DesignSystemSegmentControlScreenKt.renderTestScreen$lambda5(value, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return DesignSystemSwitchScreenKt.restartDesignSystemSwitchScreenInner$lambda5(value, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return DesignSystemSwitchScreenKt.restartTestDesignSystemSwitchScreen$lambda3(value, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return DesignSystemSwitchScreenKt.restartDesignSystemSwitchScreen$lambda2(value, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return DesignSystemTitleScreenKt.restartDesignSystemTitleScreenInner(value, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return DesignSystemTitleScreenKt.restartDesignSystemTitleScreen(value, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return DesignSystemTitleScreenKt.restartTestDesignSystemTitleScreen(value, (Composer) obj, ((Integer) obj2).intValue());
            // Indices 9 to 12 are the force-update bottom sheets: two for the apk sheet, then one
            // each for the google_play and other_store sheets.
            case 9:
                return ForceUpdateApkBottomSheetKt.apkBottomSheet$lambda12$lambda11(value, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ForceUpdateApkBottomSheetKt.apkBottomSheet$lambda10$lambda9$lambda8(value, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ForceUpdateGpBottomSheetKt.RecomposeBottomSheet$lambda1(value, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ForceUpdateOtherStoreBottomSheetKt.RecomposeBottomSheet$lambda1(value, (Composer) obj, ((Integer) obj2).intValue());
            // Indices 13 to 23 target home-screen classes, including three consecutive
            // BonusBanner48WithTimerKt lambdas at 16, 17 and 18.
            case 13:
                return HomeScreenKt.refreshHomeScreen$lambda13(value, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return AiBlockKt.recomposeTestAiBlock$lambda4(value, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return AnalyticsArticleBlockKt.recomposeArticleBlock$lambda3$lambda0(value, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return BonusBanner48WithTimerKt.recomposeBonusBanner48WithTimer$lambda2$lambda1(value, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return BonusBanner48WithTimerKt.recomposeBonusBanner48WithTimer$lambda25$lambda24(value, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return BonusBanner48WithTimerKt.recomposeBonusBanner48WithTimer$lambda30$lambda29(value, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return BonusBannerScreenKt.recomposeBonusBannerScreen$lambda5(value, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return BonusBannerViewKt.invokeBonusBannerViewPreview$lambda2(value, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return StepCircleViewKt.invokeStepCirclePreview$lambda2(value, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return DepositInfoForMalaysiaAccountBottomSheetKt.invokeTestPreview$lambda2(value, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return NewsArticleBlockKt.recomposeNewsArticleBlock$lambda3(value, (Composer) obj, ((Integer) obj2).intValue());
            // Indices 24 to 28 and the default target invite-friend screens. Giving 29 an explicit
            // label would leave the current fallback reachable only from other values.
            case 24:
                return InviteFriendReferralScreenKt.inviteFriendReferralCard$lambda$1(value, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return InviteFriendReferrerClientsScreenKt.RecomposeScreen$lambda1(value, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return InviteFriendReferrerClientsViewKt.reinvokeReferrerClientsViewPreview$lambda2(value, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ReferrerClientItemKt.invokeRefererClientItemPreview$lambda2(value, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return InviteFriendReferrerScreenKt.inviteFriendReferrerCard$lambda$1(value, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return InviteFriendWithTradingScreenKt.recomposeInviteFriendWithTradingScreen$lambda2(value, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
