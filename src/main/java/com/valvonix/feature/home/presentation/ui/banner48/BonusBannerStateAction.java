/*
 * Zero-argument click callback over a BannerPromoUiState. Type 0 sends the state to
 * BonusBannerScreenKt.onBannerClick, and every other type sends it to
 * BonusBannerViewKt.onBannerClick; these are two same-named handlers in different holders.
 */
package com.valvonix.feature.home.presentation.ui.banner48;

import kotlin.jvm.functions.Function0;

public final class BonusBannerStateAction implements Function0 {
    public final int type;
    public final BannerPromoUiState state;

    public BonusBannerStateAction(BannerPromoUiState bannerPromoUiState, int i) {
        this.type = i;
        this.state = bannerPromoUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BonusBannerScreenKt.onBannerClick(this.state);
            default:
                return BonusBannerViewKt.onBannerClick(this.state);
        }
    }
}
