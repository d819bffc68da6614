/*
 * Binds a carousel view model and one AccountWalletModel to a no-argument callback, so each
 * callback carries a specific wallet. invoke picks one of four static AccountCarouselVM functions
 * by the stored index and passes both stored values to it.
 */
package com.valvonix.feature.account_carousel.presentation;

import com.valvonix.domain.account.data.network.response.AccountWalletModel;

import kotlin.jvm.functions.Function0;

public final class AccountCarouselWalletAction
implements Function0 {
    public final int index;
    public final AccountWalletModel wallet;
    public final AccountCarouselVM vm;

    public AccountCarouselWalletAction(AccountCarouselVM accountCarouselVM, AccountWalletModel accountWalletModel, int n) {
        this.index = n;
        this.vm = accountCarouselVM;
        this.wallet = accountWalletModel;
    }

    @Override
    public final Object invoke() {
        // Index 0 falls through to lambda$12$lambda$11$lambda$10, 1 calls lambda$4 and 2 calls
        // lambda$5. Index 3 or any other value takes the default lambda$6.
        switch (this.index) {
            default: {
                return AccountCarouselVM.AccountCarouselLazyRow$lambda$12$lambda$11$lambda$10$lambda$6(this.vm, this.wallet);
            }
            case 2: {
                return AccountCarouselVM.AccountCarouselLazyRow$lambda$12$lambda$11$lambda$10$lambda$5(this.vm, this.wallet);
            }
            case 1: {
                return AccountCarouselVM.AccountCarouselLazyRow$lambda$12$lambda$11$lambda$10$lambda$4(this.vm, this.wallet);
            }
            case 0:
        }
        return AccountCarouselVM.AccountCarouselLazyRow$lambda$12$lambda$11$lambda$10(this.vm, this.wallet);
    }
}
