/*
 * Provides one Function2 shape shared by ten composable bodies across the login, account, home,
 * premium-analytics and force-update features. Each body takes the same captured Function0 and
 * int, plus the Composer and int supplied at call time. invoke picks the body by classId and
 * forwards all four values unchanged. The class only carries the values; what each sheet or panel
 * does with the Function0 is decided in the target function.
 */
package com.valvonix.auth.presentation.ui.login;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentCongratulationKt;
import com.valvonix.feature.force_update.presentation.ForceUpdateMainBottomSheetKt;
import com.valvonix.feature.home.presentation.ui.ArticlesLoadErrorKt;
import com.valvonix.feature.home.presentation.ui.bs.UserRestricedBottomSheetKt;
import com.valvonix.feature.home.presentation.ui.onboarding.OnBoardingHomeEndBottomSheetKt;
import com.valvonix.feature.home.presentation.ui.technical_work.TechnicalWorkSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.view.PremiumAnalyticsDisclaimerBottomSheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginScreenBottomSheetLambda implements Function2 {
    // Selects which composable lambda body invoke() runs.
    public final int classId;
    /**
     * Forwarded as the first argument to every target; this class never calls it itself.
     */
    public final Function0 content;
    /**
     * Passed on unchanged as the second argument; its meaning is defined by the target function.
     */
    public final int changed;

    /**
     * Mind the parameter order: the second parameter is stored as changed and the third as
     * classId. For example, new LoginScreenBottomSheetLambda(f, 1, 6) targets
     * ForceUpdateMainBottomSheet with changed set to 1.
     */
    public LoginScreenBottomSheetLambda(Function0 function0, int i, int i2) {
        this.classId = i2;
        this.content = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch uses the same argument list, so adding a target only needs a new case with
        // an unused number. The call-time arguments are cast to Composer and Integer, and a null
        // second argument fails when unboxed.
        switch (this.classId) {
            case 0:
                return RecaptchaLowScoreBottomSheetKt.recaptchaLowScoreBottomSheetUpdate$lambda$14$lambda$13(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ContentCongratulationKt.ContentCongratulation$lambda$5(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return UserRestricedBottomSheetKt.UserRestricedBottomSheet$lambda$9(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return EventCalendarFilterDateBottomSheetKt.EventCalendarFilterDateBottomSheet$lambda$4(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return EventCalendarFilterVolatilityBottomSheetKt.EventCalendarFilterVolatilityBottomSheet$lambda$10(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return PremiumAnalyticsDisclaimerBottomSheetKt.PremiumAnalyticsDisclaimerBottomSheet$lambda$3(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ForceUpdateMainBottomSheetKt.ForceUpdateMainBottomSheet$lambda$7(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ArticlesLoadErrorKt.ArticlesLoadError$lambda$5(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return OnBoardingHomeEndBottomSheetKt.OnBoardingHomeEndBottomSheet$lambda$15(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Reached for 9 and for any number outside 0 to 8.
                return TechnicalWorkSheetKt.TechnicalWorkSheet$lambda$9(this.content, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
