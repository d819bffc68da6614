/*
 * Holds chart data as parallel lists, where one index across all six lists gives one point.
 */
package com.valvonix.quotescore.data

import java.util.Date

data class QuotesChart(
    val timeList: List<Date>,
    val openList: List<Double>,
    val highList: List<Double>,
    val lowList: List<Double>,
    val closeList: List<Double>,
    val vList: List<Long>
) {
}
