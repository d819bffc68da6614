/*
 * Binds a carousel view model and one AccountModelNew to a no-argument callback, so each callback
 * carries a specific account. invoke chooses one of four static AccountCarouselVM functions by the
 * stored index and passes both stored values to it.
 */
package com.valvonix.feature.account_carousel.presentation;

import com.valvonix.domain.account.domain.model.AccountModelNew;

import kotlin.jvm.functions.Function0;

public final class AccountCarouselModelAction
implements Function0 {
    public final AccountModelNew accountModel;
    public final int index;
    public final AccountCarouselVM vm;

    public AccountCarouselModelAction(AccountCarouselVM accountCarouselVM, AccountModelNew accountModelNew, int n) {
        this.index = n;
        this.vm = accountCarouselVM;
        this.accountModel = accountModelNew;
    }

    @Override
    public final Object invoke() {
        // Index 0 falls through to lambda$9$lambda$8, and 1 and 2 call their own deeper lambdas.
        // Index 3 or any other value takes the default branch ending in lambda$5.
        switch (this.index) {
            default: {
                return AccountCarouselVM.AccountCarouselLazyRow$lambda$9$lambda$8$lambda$7$lambda$6$lambda$5(this.vm, this.accountModel);
            }
            case 2: {
                return AccountCarouselVM.AccountCarouselLazyRow$lambda$9$lambda$8$lambda$7$lambda$6(this.vm, this.accountModel);
            }
            case 1: {
                return AccountCarouselVM.AccountCarouselLazyRow$lambda$9$lambda$8$lambda$7(this.vm, this.accountModel);
            }
            case 0:
        }
        return AccountCarouselVM.AccountCarouselLazyRow$lambda$9$lambda$8(this.vm, this.accountModel);
    }
}
