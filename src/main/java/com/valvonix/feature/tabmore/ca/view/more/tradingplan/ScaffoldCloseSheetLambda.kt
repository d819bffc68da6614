/*
 * Adapts a lambda that returns a Job into a plain () -> Unit callback by discarding that Job.
 */
package com.valvonix.feature.tabmore.ca.view.more.tradingplan

import kotlinx.coroutines.Job

// region Scaffold Close Sheet Action
internal class ScaffoldCloseSheetLambda(
    private val closeSheet: () -> Job
) : () -> Unit {
    override fun invoke() {
        closeSheet()
    }
}
