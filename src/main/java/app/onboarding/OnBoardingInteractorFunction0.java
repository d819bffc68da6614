/*
 * Packages one of twelve onboarding actions on a shared OnBoardingInteractor as a Function0, so
 * each step's next, close or cancel handler can be passed around as a plain callback. The kind
 * code fixed at construction picks the action when invoke runs, and invoke returns whatever that
 * interactor call returns.
 */
package app.onboarding;

import com.valvonix.domain.onboarding.interactor.OnBoardingInteractor;

import kotlin.jvm.functions.Function0;

public final class OnBoardingInteractorFunction0 implements Function0 {
    // Selects which interactor lambda runs.
    public final int kind;
    public final OnBoardingInteractor interactor;

    public OnBoardingInteractorFunction0(OnBoardingInteractor interactor, int kind) {
        this.kind = kind;
        this.interactor = interactor;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 10 each map to a distinct action. Any other value, negative or above 10,
        // falls through to runCardStepNext rather than failing, so a mistyped code silently runs
        // that step.
        switch (kind) {
            case 0:
                return OnBoardingInteractor.runCardDepositStepNext(interactor);
            case 1:
                return OnBoardingInteractor.runCardStepClose(interactor);
            case 2:
                return OnBoardingInteractor.runBottomNavBarMoreCancel(interactor);
            case 3:
                return OnBoardingInteractor.runBottomNavBarMoreClose(interactor);
            case 4:
                return OnBoardingInteractor.runCardDepositStepClose(interactor);
            case 5:
                return OnBoardingInteractor.runNewsBlockNext(interactor);
            case 6:
                return OnBoardingInteractor.runNewsBlockClose(interactor);
            case 7:
                return OnBoardingInteractor.runBottomNavBarTradeClose(interactor);
            case 8:
                return OnBoardingInteractor.runCloseTooltipNext(interactor);
            case 9:
                return OnBoardingInteractor.runProfileStepNext(interactor);
            case 10:
                return OnBoardingInteractor.runProfileStepClose(interactor);
            default:
                return OnBoardingInteractor.runCardStepNext(interactor);
        }
    }
}
