/*
 * Binds a DesignSystemSnackbarScreenVM to one of twenty-seven static callbacks in
 * DesignSystemSnackbarScreenKt and exposes the pair as a no-argument Kotlin function. Each branch
 * of invoke() passes the same stored view model as the single argument and returns the callee's
 * result. The object therefore acts like a closure over that view model, with the variant choosing
 * which body runs.
 */
package com.valvonix.feature.design_system.presentation.snackbar;

import kotlin.jvm.functions.Function0;

public final class DesignSystemSnackbarActionFunction implements Function0 {
    // Selects which snackbar callback invoke() runs.
    public final int variant;
    /**
     * Held for the lifetime of this object and handed to every target. The field is final and
     * never replaced after construction, so the function keeps pointing at the view model it was
     * created with.
     */
    public final DesignSystemSnackbarScreenVM viewModel;

    /**
     * The view model comes first and the selector second, the same order as
     * Chat2DeskActionFunction. Neither argument is validated, so a null view model is stored and
     * passed on as is.
     */
    public DesignSystemSnackbarActionFunction(DesignSystemSnackbarScreenVM designSystemSnackbarScreenVM, int i) {
        variant = i;
        viewModel = designSystemSnackbarScreenVM;
    }

    @Override
    public final Object invoke() {
        // Case labels cover 0 to 25; 26 and any other unlisted value run
        // lambda$645001225$lambda23$lambda21. For example, variant 8 calls
        // lambdaNegative1219818059$lambda14$lambda3, and variant 99 calls the default target.
        switch (variant) {
            case 0:
                return DesignSystemSnackbarScreenKt.lambda$465123638$lambda2(viewModel);
            case 1:
                return DesignSystemSnackbarScreenKt.lambda$581609536$lambda21(viewModel);
            case 2:
                return DesignSystemSnackbarScreenKt.lambda$996214770$lambda24(viewModel);
            case 3:
                return DesignSystemSnackbarScreenKt.lambda$1032316698$lambda25$lambda20(viewModel);
            case 4:
                return DesignSystemSnackbarScreenKt.lambda$1136544235$lambda6$lambda3(viewModel);
            case 5:
                return DesignSystemSnackbarScreenKt.lambda$125972417$lambda1$lambda0(viewModel);
            case 6:
                return DesignSystemSnackbarScreenKt.lambda$275157359$lambda2$lambda0(viewModel);
            case 7:
                return DesignSystemSnackbarScreenKt.lambda$77567494$lambda19$lambda7(viewModel);
            case 8:
                return DesignSystemSnackbarScreenKt.lambdaNegative1219818059$lambda14$lambda3(viewModel);
            case 9:
                return DesignSystemSnackbarScreenKt.lambda$1107938590$lambda3$lambda0(viewModel);
            case 10:
                return DesignSystemSnackbarScreenKt.lambda$1366714768$lambda11$lambda4(viewModel);
            case 11:
                return DesignSystemSnackbarScreenKt.lambda$14088686$lambda26$lambda22(viewModel);
            case 12:
                return DesignSystemSnackbarScreenKt.lambda$1676752438$lambda18$lambda2(viewModel);
            case 13:
                return DesignSystemSnackbarScreenKt.lambda$1831511788$lambda15$lambda13$lambda10(viewModel);
            case 14:
                return DesignSystemSnackbarScreenKt.lambda$1914209868$lambda5$lambda0(viewModel);
            case 15:
                return DesignSystemSnackbarScreenKt.lambda$1942764938$lambda9$lambda3(viewModel);
            case 16:
                return DesignSystemSnackbarScreenKt.lambda$223457990$lambda1$lambda0(viewModel);
            case 17:
                return DesignSystemSnackbarScreenKt.lambda$246041467$lambda5$lambda4(viewModel);
            case 18:
                return DesignSystemSnackbarScreenKt.lambda$249847697$lambda20$lambda19(viewModel);
            case 19:
                return DesignSystemSnackbarScreenKt.lambda$275704190$lambda24$lambda5(viewModel);
            case 20:
                return DesignSystemSnackbarScreenKt.lambda$306108353$lambda3$lambda1(viewModel);
            case 21:
                return DesignSystemSnackbarScreenKt.lambda$335865668$lambda6$lambda5(viewModel);
            case 22:
                return DesignSystemSnackbarScreenKt.lambda$408742207$lambda12$lambda1(viewModel);
            case 23:
                return DesignSystemSnackbarScreenKt.lambda$486379362$lambda8$lambda6(viewModel);
            case 24:
                return DesignSystemSnackbarScreenKt.lambda$496725095$lambda16$lambda2(viewModel);
            case 25:
                return DesignSystemSnackbarScreenKt.lambda$562572846$lambda17$lambda2(viewModel);
            // The default branch serves as the twenty-seventh case. Adding an explicit case 26
            // above it would leave this target reachable only from 27 upward or from negative
            // values.
            default:
                return DesignSystemSnackbarScreenKt.lambda$645001225$lambda23$lambda21(viewModel);
        }
    }
}
