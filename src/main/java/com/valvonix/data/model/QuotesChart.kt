/*
 * Holds chart series as separate lists of times, open, high, low and close values, plus the vList
 * values.
 */
package com.valvonix.data.model

import java.util.Date

data class QuotesChart(
    val timeList: List<Date>,
    val openList: MutableList<Double>,
    val highList: MutableList<Double>,
    val lowList: MutableList<Double>,
    val closeList: MutableList<Double>,
    val vList: MutableList<Long>
)
