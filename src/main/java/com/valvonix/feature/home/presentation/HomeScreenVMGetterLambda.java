/*
 * Supplies values from a HomeScreenVM on demand through Function0. Each invoke calls one of seven
 * static provider methods on HomeScreenVM, chosen by lambdaId, and returns that method's result.
 */
package com.valvonix.feature.home.presentation;

import kotlin.jvm.functions.Function0;

public final class HomeScreenVMGetterLambda implements Function0 {
    public final int lambdaId;

    public final HomeScreenVM homeScreenVM;

    public HomeScreenVMGetterLambda(HomeScreenVM homeScreenVM, int lambdaId) {
        this.lambdaId = lambdaId;
        this.homeScreenVM = homeScreenVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is cached here, so each invoke calls the provider again. Ids 0 to 5 map to the
        // first through sixth providers; 6 and any other value, negatives included, go to
        // provideSeventhValue.
        switch (this.lambdaId) {
            case 0:
                return HomeScreenVM.provideFirstValue(this.homeScreenVM);
            case 1:
                return HomeScreenVM.provideSecondValue(this.homeScreenVM);
            case 2:
                return HomeScreenVM.provideThirdValue(this.homeScreenVM);
            case 3:
                return HomeScreenVM.provideFourthValue(this.homeScreenVM);
            case 4:
                return HomeScreenVM.provideFifthValue(this.homeScreenVM);
            case 5:
                return HomeScreenVM.provideSixthValue(this.homeScreenVM);
            default:
                return HomeScreenVM.provideSeventhValue(this.homeScreenVM);
        }
    }
}
