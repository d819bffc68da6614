/*
 * Pairs gold status with the congratulation-shown flag, in the order CongratulationCondition
 * destructures them.
 */
package com.valvonix.app.home

internal class GoldStatusPairCombiner {

    suspend operator fun invoke(userHasGoldStatus: Boolean, goldAccountCongratulationBannerShown: Boolean) =
        userHasGoldStatus to goldAccountCongratulationBannerShown
}
