/*
 * Packs many two-argument Compose callbacks into one class. Each instance holds an int captured at
 * construction and an id, and invoke dispatches on the id to a screen-level function in the auth
 * or feature packages. That function gets the captured int, the Composer and the unboxed Integer.
 * The (Composer, Int) argument pair matches the shape Compose uses for composable function values,
 * so one instance can be passed wherever such a lambda is expected. Instances hold only the two
 * final ints.
 */
package com.valvonix.auth.presentation.ui.login_2fa;

import androidx.compose.runtime.Composer;

import com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreenKt;
import com.valvonix.auth.presentation.ui.login_2fa_sms.Login2FASmsScreenKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenKt;
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreenKt;
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreenKt;
import com.valvonix.feature.account.presentation.bottom_sheet.RiskStrategyInfoBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWarningDisableCashbackKt;
import com.valvonix.feature.account.presentation.full_registration.FullRegistrationScreenKt;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonKt;
import com.valvonix.feature.active_sessions.presentation.sessions.ActiveSessionScreenKt;
import com.valvonix.feature.active_sessions.presentation.success.ActiveSessionSuccessScreenKt;
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheetKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenKt;
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreenKt;
import com.valvonix.feature.article.presentation.info.AnalyticsAndInfoScreenKt;
import com.valvonix.feature.article.presentation.news.NewsScreenKt;
import com.valvonix.feature.blocked_user.presentation.ui.BlockerUserScreenKt;
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Both fields are set once and never changed, so an instance always calls the same target with the
 * same captured value.
 */
public final class ActiveSessionUpdateLambda implements Function2 {
    /**
     * Forwarded unchanged as the first argument of every target, ahead of the Composer.
     */
    public final int changed;
    /**
     * Selects the target in invoke: values 0 to 28 each map to one method, and every other value,
     * including negatives, reaches the default branch.
     */
    public final int lambdaId;

    /**
     * Argument order is the reverse of the field order in use: the first argument becomes changed
     * and the second becomes lambdaId. So new ActiveSessionUpdateLambda(5, 14) later calls
     * updateActiveSessionScreen(5, composer, n), and swapping the two would pick a different
     * screen.
     */
    public ActiveSessionUpdateLambda(int i, int i2) {
        this.lambdaId = i2;
        this.changed = i;
    }

    /**
     * obj must be a Composer and obj2 an Integer; a wrong type throws ClassCastException, and a
     * null obj2 throws NullPointerException at intValue before any target runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases are grouped by package: 0 is the 2FA login screen, 1 and 2 the contact screen, 3
        // and 4 SMS, 5 and 6 registration, 7 and 8 password reset, 9 to 12 account, 13 the account
        // action button, 14 and 15 active sessions, 16 to 24 AI analytics, 25 and 26 articles, 27
        // and 28 the blocked-user screen.
        switch (this.lambdaId) {
            case 0:
                // Each target's return value is handed straight back as invoke's result, with no
                // conversion.
                return Login2FAScreenKt.recomposeLogin2FAScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return Login2FAContactScreenKt.testScreenUpdate(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return Login2FAContactScreenKt.screenUpdateNoState(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return Login2FASmsScreenKt.recomposeTestLogin2FASmsScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return Login2FASmsScreenKt.recomposeLogin2FASmsScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return RegistrationScreenKt.rerenderTestRegistrationScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return RegistrationScreenKt.rerenderRegistrationScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ResetPasswordScreenKt.recomposeResetPasswordScreenByFlags(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ResetPasswordScreenKt.recomposeTestResetPasswordScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return AccountListScreenKt.recomposeAccountListScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return RiskStrategyInfoBottomSheetKt.invokeWithChangedFlags(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ContentWarningDisableCashbackKt.recomposePreview(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return FullRegistrationScreenKt.renderScreenRestart(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return AccountActionButtonKt.recomposeTestAccountActionButton(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ActiveSessionScreenKt.updateActiveSessionScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ActiveSessionSuccessScreenKt.rerenderScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 16:
                // Ids 16 and 17 both go to the period bottom sheet file, with the test-prefixed
                // method at the higher id, so the id given at construction must match the case
                // wanted.
                return AiAnalyticsPeriodBottomSheetKt.restartAiAnalyticsPeriodBottomSheet(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return AiAnalyticsPeriodBottomSheetKt.restartTestAiAnalyticsPeriodBottomSheet(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return AiAnalyticsScreenKt.recomposeAiAnalyticsScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return AiAnalyticsScreenKt.recomposeBackgroundWithBlur(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return AiAnalyticsScreenKt.recomposeTestAiAnalyticsScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return AiAnalyticsScreenKt.recomposeAdvantageBlock(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return SelectSymbolScreenKt.recomposeTestSelectSymbolScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return SelectSymbolScreenKt.recomposeSelectSymbolScreenNoState(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return SelectSymbolScreenKt.recomposeFilteredEmptyBlock(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return AnalyticsAndInfoScreenKt.recomposeScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return NewsScreenKt.recomposeNewsScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return BlockerUserScreenKt.recomposeTestScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return BlockerUserScreenKt.recomposeScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Id 29, or any id outside 0 to 28, lands here, so an unexpected id calls the
            // change-language target instead of failing.
            default:
                return ChangeLanguageScreenKt.recomposeChangeLanguageScreen(this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
