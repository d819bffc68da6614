/*
 * Routes a deferred call to one of thirty composable functions, selected by an integer index,
 * using two captured arguments and a captured changed-flags value. Each instance stores these four
 * values at construction and never changes them, because all its fields are final. When invoke
 * receives a Composer and a boxed int, it unboxes the int, casts the two captured objects to the
 * types the chosen case expects, and passes everything to that case's function. The function's
 * result is returned unchanged as the lambda's result. The index and the runtime types of the
 * captured objects must match, or the casts in invoke fail.
 */
package com.valvonix.feature.active_sessions.presentation.sessions;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.valvonix.domain.user.domain.entity.UserProfile;
import com.valvonix.feature.active_sessions.presentation.success.ActiveSessionSuccessScreenKt;
import com.valvonix.feature.active_sessions.presentation.success.ActiveSessionSuccessScreenVM;
import com.valvonix.feature.active_sessions.presentation.success.ActiveSessionSuccessUiState;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenUiState;
import com.valvonix.feature.aianalytics.presentation.ui.main.IndicatorUiState;
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreenKt;
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreenUiState;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItemUiState;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarKt;
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockKt;
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState;
import com.valvonix.feature.home.presentation.ui.ai.AiBlockKt;
import com.valvonix.feature.home.presentation.ui.ai.AiBlockUiState;
import com.valvonix.feature.home.presentation.ui.gold_status_notification.GoldStatusNotificationSheetKt;
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.InviteFriendReferralScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.InviteFriendReferralScreenVM;
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.InvitedFriendReferralUiState;
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemKt;
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemUiState;
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingPage;
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingSliderKt;
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheetKt;
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderUiState;
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemLoadedUiState;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemStyle;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.DigestDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.DigestDayBlockUiState;
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.TradingIdeasBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.TradingIdeasBlockUiState;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCardKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreenUiState;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreenKt;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationUiState;
import com.valvonix.feature.security.presentation.SecurityScreenKt;
import com.valvonix.feature.security.presentation.SecurityScreenVM;
import com.valvonix.feature.security.presentation.SecurityUiState;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenKt;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenUiState;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenKt;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenVM;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Shared recomposition callback: dispatches on {@code caseIndex} to the matching composable's
 * restart function, passing both captured arguments and the captured changed flags.
 */
public final class ComposableScreenLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 through 28 each select a distinct function, and every
     * other value, including 29 and negative numbers, goes to the default branch for the
     * two-factor enable screen. Nothing checks the range.
     */
    public final int caseIndex;
    /**
     * Captured first argument, whose required runtime type depends on caseIndex. It is a UI state
     * object in most cases, a layout scope receiver in cases 2, 3, 5, 6, 7, 10 and 23, a view
     * model in case 1 and the default branch, and a function object in cases 13 and 24.
     */
    public final Object firstArg;
    /**
     * Captured flags forwarded untouched to the selected function. In every branch except case 12,
     * they are the third argument, right after the two captured objects. In case 12, they are the
     * second argument.
     */
    public final int changedFlags;
    /**
     * Captured second argument. Like firstArg, its required type is set by caseIndex: a view
     * model, a MutableState, a function object, a style, or a String in case 23.
     */
    public final Object secondArg;

    /**
     * General constructor, usable for any index. The parameter order is first, second, changed,
     * index, which differs from the field order above. For example, new
     * ComposableScreenLambda(securityState, securityVm, 0, 27) later calls
     * recomposeSecurityScreen(securityState, securityVm, 0, composer, force) when invoked.
     */
    public ComposableScreenLambda(Object first, Object second, int changed, int index) {
        this.caseIndex = index;
        this.firstArg = first;
        this.secondArg = second;
        this.changedFlags = changed;
    }

    /**
     * Shortcut for the open/close order sheet that fixes caseIndex at 12. Its parameters follow
     * the order in which recomposeOpenCloseOrderBottomSheet takes them, with the flags between the
     * state and the action. The result is the same as calling the general constructor with (state,
     * action, changed, 12).
     */
    public ComposableScreenLambda(OpenCloseOrderUiState openCloseOrderUiState, int changed, Function0 function0) {
        this.caseIndex = 12;
        this.firstArg = openCloseOrderUiState;
        this.changedFlags = changed;
        this.secondArg = function0;
    }

    /**
     * Runs the function selected by caseIndex. composerObj must be a Composer and forceObj an
     * Integer. The captured values are read into locals first, then only the matching branch casts
     * and uses them. Each branch returns the callee's result directly, without wrapping or
     * inspecting it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object forceObj) {
        int index = this.caseIndex;
        int changed = this.changedFlags;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Object forceValue = forceObj;
        // Order matters only through the numbers, since no case falls through: each one ends in a
        // return. Adding a function means giving it a new number before default, or it can never
        // be reached.
        switch (index) {
            // Each branch follows the same pattern: cast both captured objects, cast the Composer,
            // unbox the Integer, then delegate. A capture built with mismatched types throws
            // ClassCastException here, not at construction.
            case 0: {
                ActiveSessionUiState activeSessionUiState = (ActiveSessionUiState) first;
                ActiveSessionScreenVM activeSessionScreenVM = (ActiveSessionScreenVM) second;
                Composer composer = (Composer) composerObj;
                // Unboxing throws NullPointerException if forceObj is null, and ClassCastException
                // if it is some other type. This applies identically in every branch.
                int force = ((Integer) forceValue).intValue();
                return ActiveSessionScreenKt.recomposeActiveSessionScreen(activeSessionUiState, activeSessionScreenVM, changed, composer, force);
            }
            // The view model comes first and the UI state second here, the reverse of case 0. The
            // same holds for the default branch, so the captures must be built in this order for
            // these indices.
            case 1: {
                ActiveSessionSuccessScreenVM activeSessionSuccessScreenVM = (ActiveSessionSuccessScreenVM) first;
                ActiveSessionSuccessUiState activeSessionSuccessUiState = (ActiveSessionSuccessUiState) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return ActiveSessionSuccessScreenKt.recomposeActiveSessionSuccessScreen(activeSessionSuccessScreenVM, activeSessionSuccessUiState, changed, composer, force);
            }
            // The first argument is the layout scope the composable runs in, passed as its
            // receiver. Cases 2, 3, 5, 6, 7, 10 and 23 all share this scope-first shape.
            case 2:
                return AiAnalyticsScreenKt.recomposeAiAnalyticsScreenContent((BoxScope) first, (AiAnalyticsScreenUiState) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            // Uses the same AiAnalyticsScreenKt holder as case 2 but a different function, so the
            // scope is a ColumnScope instead of a BoxScope.
            case 3:
                return AiAnalyticsScreenKt.recomposeIndicator((ColumnScope) first, (IndicatorUiState) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            // The second captured value is a MutableState object handed over as is. Whatever state
            // it holds is therefore shared between the caller that built this lambda and the
            // called function.
            case 4: {
                ArticleDetailScreenUiState articleDetailScreenUiState = (ArticleDetailScreenUiState) first;
                MutableState mutableState = (MutableState) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return ArticleDetailScreenKt.recomposeArticleDetailScreen(articleDetailScreenUiState, mutableState, changed, composer, force);
            }
            case 5:
                return BottomNavBarKt.recomposeBottomNavBarItem((RowScope) first, (BottomNavBarItemUiState) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            case 6:
                return PinBlockKt.recomposePinBlock((BoxScope) first, (PinBlockUiState) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            case 7:
                return AiBlockKt.recomposeAiBlock((ColumnScope) first, (AiBlockUiState) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            // The first argument is the nested UserProfile.UpdateGoldStatus type, paired with a
            // no-argument action.
            case 8: {
                UserProfile.UpdateGoldStatus updateGoldStatus = (UserProfile.UpdateGoldStatus) first;
                Function0 action = (Function0) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return GoldStatusNotificationSheetKt.recomposeGoldStatusNotificationSheet(updateGoldStatus, action, changed, composer, force);
            }
            case 9: {
                InvitedFriendReferralUiState invitedFriendReferralUiState = (InvitedFriendReferralUiState) first;
                InviteFriendReferralScreenVM inviteFriendReferralScreenVM = (InviteFriendReferralScreenVM) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return InviteFriendReferralScreenKt.recomposeInviteFriendReferralScreen(invitedFriendReferralUiState, inviteFriendReferralScreenVM, changed, composer, force);
            }
            case 10:
                return NotificationItemKt.recomposeNotificationItem((BoxScope) first, (NotificationItemUiState) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            case 11: {
                OnBoardingPage onBoardingPage = (OnBoardingPage) first;
                MutableState mutableState = (MutableState) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return OnBoardingSliderKt.recomposeOnBoardingPage(onBoardingPage, mutableState, changed, composer, force);
            }
            // The only branch where the flags are not the third argument:
            // recomposeOpenCloseOrderBottomSheet takes (state, changed, action, composer, force).
            // For example, instances built by new ComposableScreenLambda(s, 5, a) and invoked with
            // (composer, 1) call recomposeOpenCloseOrderBottomSheet(s, 5, a, composer, 1).
            case 12: {
                OpenCloseOrderUiState openCloseOrderUiState = (OpenCloseOrderUiState) first;
                Function0 action = (Function0) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return OpenCloseOrderBottomSheetKt.recomposeOpenCloseOrderBottomSheet(openCloseOrderUiState, changed, action, composer, force);
            }
            // Both captured values are function objects: a one-argument callback first, then a
            // no-argument function named maxImageCount.
            case 13: {
                Function1 callback = (Function1) first;
                Function0 maxImageCount = (Function0) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return PhotoPickerBottomSheetKt.recomposePhotoPickerBottomSheet(callback, maxImageCount, changed, composer, force);
            }
            // The digest card takes its UI state and a one-argument callback. Case 15 below, from
            // the same DigestCardItemKt holder, instead takes a loaded state and a style.
            case 14: {
                DigestCardItemUiState digestCardItemUiState = (DigestCardItemUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return DigestCardItemKt.recomposeDigestCardItem(digestCardItemUiState, callback, changed, composer, force);
            }
            // Neither captured value is a function here. The loaded state and the
            // DigestCardItemStyle are both plain data objects passed through.
            case 15:
                return DigestCardItemKt.recomposeLoadedDigestCardItem((DigestCardItemLoadedUiState) first, (DigestCardItemStyle) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            // Cases 16 through 22, 25 and 28 share one shape, a UI state followed by a
            // one-argument callback. Only the casts and the called function differ.
            case 16: {
                PremiumAnalyticsDigestListScreenUiState premiumAnalyticsDigestListScreenUiState = (PremiumAnalyticsDigestListScreenUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return PremiumAnalyticsDigestListScreenKt.recomposePremiumAnalyticsDigestListScreen(premiumAnalyticsDigestListScreenUiState, callback, changed, composer, force);
            }
            case 17: {
                EventDetailsScreenUiState eventDetailsScreenUiState = (EventDetailsScreenUiState) first;
                Function1 onIdeaClick = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return EventDetailsScreenKt.recomposeEventDetailsScreen(eventDetailsScreenUiState, onIdeaClick, changed, composer, force);
            }
            case 18: {
                PremiumAnalyticsEventListScreenUiState premiumAnalyticsEventListScreenUiState = (PremiumAnalyticsEventListScreenUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return PremiumAnalyticsEventListScreenKt.recomposePremiumAnalyticsEventListScreen(premiumAnalyticsEventListScreenUiState, callback, changed, composer, force);
            }
            case 19: {
                PremiumAnalyticsMainScreenUiState premiumAnalyticsMainScreenUiState = (PremiumAnalyticsMainScreenUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return PremiumAnalyticsMainScreenKt.recomposePremiumAnalyticsMainScreen(premiumAnalyticsMainScreenUiState, callback, changed, composer, force);
            }
            case 20: {
                DigestDayBlockUiState digestDayBlockUiState = (DigestDayBlockUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return DigestDayBlockKt.recomposeDigestDayBlock(digestDayBlockUiState, callback, changed, composer, force);
            }
            case 21: {
                TradingIdeasBlockUiState tradingIdeasBlockUiState = (TradingIdeasBlockUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return TradingIdeasBlockKt.recomposeTradingIdeasBlock(tradingIdeasBlockUiState, callback, changed, composer, force);
            }
            case 22: {
                PremiumAnalyticsIdeaDetailsScreenUiState premiumAnalyticsIdeaDetailsScreenUiState = (PremiumAnalyticsIdeaDetailsScreenUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return PremiumAnalyticsIdeaDetailsScreenKt.recomposePremiumAnalyticsIdeaDetailsScreen(premiumAnalyticsIdeaDetailsScreenUiState, callback, changed, composer, force);
            }
            // The second captured value must be a String, the only case that takes a plain text
            // value. A RowScope receiver comes first.
            case 23:
                return TradingIdeaSmallCardKt.recomposeTradingIdeaSmallCardText((RowScope) first, (String) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            // Both captured values are no-argument functions, kept in the order action, then
            // onUploadSuccessfullyButtonClick.
            case 24: {
                Function0 action = (Function0) first;
                Function0 onUploadSuccessfullyButtonClick = (Function0) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return SuccessVerificationBottomSheetKt.recomposeSuccessVerificationBottomSheet(action, onUploadSuccessfullyButtonClick, changed, composer, force);
            }
            case 25: {
                DocumentVerifyScreenUiState documentVerifyScreenUiState = (DocumentVerifyScreenUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return DocumentVerifyScreenKt.recomposeDocumentVerifyScreen(documentVerifyScreenUiState, callback, changed, composer, force);
            }
            // The second argument, isMobile$delegate, is a MutableState forwarded without being
            // read here.
            case 26: {
                VerificationUiState verificationUiState = (VerificationUiState) first;
                MutableState isMobile$delegate = (MutableState) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return VerificationPaymentMethodScreenKt.recomposeVerificationPaymentMethodScreen(verificationUiState, isMobile$delegate, changed, composer, force);
            }
            // The UI state comes first and the view model second, unlike the default branch, which
            // takes the view model first.
            case 27:
                return SecurityScreenKt.recomposeSecurityScreen((SecurityUiState) first, (SecurityScreenVM) second, changed, (Composer) composerObj, ((Integer) forceValue).intValue());
            case 28: {
                TradingWebViewScreenUiState tradingWebViewScreenUiState = (TradingWebViewScreenUiState) first;
                Function1 callback = (Function1) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return TradingWebViewScreenKt.recomposeTradingWebViewScreen(tradingWebViewScreenUiState, callback, changed, composer, force);
            }
            // Reached for index 29 and any other value outside 0 to 28. With an unlisted index,
            // captures of other types fail at the Enable2FaScreenVM cast, not at an index check.
            default: {
                Enable2FaScreenVM enable2FaScreenVM = (Enable2FaScreenVM) first;
                Enable2FaUiState enable2FaUiState = (Enable2FaUiState) second;
                Composer composer = (Composer) composerObj;
                int force = ((Integer) forceValue).intValue();
                return Enable2FaScreenKt.recomposeEnable2FaScreen(enable2FaScreenVM, enable2FaUiState, changed, composer, force);
            }
        }
    }
}
