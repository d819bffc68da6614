/*
 * Decides whether to show the gold congratulation: the shown flag must be true, the user must not
 * be gold, and the last showing must be under two days ago.
 */
package com.valvonix.app.home

import java.util.concurrent.TimeUnit

internal class CongratulationCondition {

    suspend operator fun invoke(
        hasGoldStatus: Pair<Boolean?, Boolean?>,
        lastTimeShowedCongratulations: Long?
    ): Boolean {

        val (userHasGoldStatus, goldAccountCongratulationBannerShown) = hasGoldStatus
        // A missing timestamp becomes -1, and -1 / 1000 is 0, so the elapsed time equals the
        // current epoch seconds and the check fails.
        val lastTime = lastTimeShowedCongratulations ?: -1L

        // True while less than two days have passed since the last time
        val moreThanDay =
            System.currentTimeMillis() / 1000 - lastTime / 1000 < TimeUnit.DAYS.toSeconds(2)

        return goldAccountCongratulationBannerShown == true && userHasGoldStatus != true && moreThanDay
    }
}
