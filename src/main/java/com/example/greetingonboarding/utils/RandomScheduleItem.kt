/*
 * Every intervalMs, writes random buy and sell prices into the shared schedule items and publishes
 * the list on a SharedFlow. The loop runs on Dispatchers.Default inside the scope passed in and
 * lasts until that scope is cancelled. HelperValue maps an item name to its ask and bid intervals
 * and to the rounding rule that turns a random draw into a price.
 */
package com.example.greetingonboarding.utils

import com.example.greetingonboarding.items.two.DATrieSlider
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class RandomScheduleItem(
    externalScope: CoroutineScope,
    private val intervalMs: Long = 1000L
) {
    /**
     * With no replay or buffer, emit waits for current collectors and a list sent while none is
     * collecting is dropped, so late subscribers see only later ticks.
     */
    private val _scheduleItemsFlow = MutableSharedFlow<List<DATrieSlider.ScheduleItem>>()
    val scheduleItemsFlow: SharedFlow<List<DATrieSlider.ScheduleItem>> = _scheduleItemsFlow

    init {
        externalScope.launch(Dispatchers.Default) {
            while (true) {
                // toList copies the list but not the items, so the buy and sell written below
                // change the same objects other code holds.
                val schedules = DATrieSlider.ListScheduleItem.list.toList()
                schedules.forEach { item ->
                    HelperValue.randomRange[item.name]?.also { range ->
                        item.buy = range.range.getValue(range.ask)
                        item.sell = range.range.getValue(range.bid)
                    }
                }
                _scheduleItemsFlow.emit(schedules)
                delay(intervalMs)
            }
        }
    }

    object HelperValue {
        val randomRange = mapOf(
            "GOLD" to Range(1801.61 to 1801.81, 1801.95 to 1802.15, RandomRange.GOLD),
            "GBPUSD" to Range(1.3875 to 1.3889, 1.3878 to 1.3891, RandomRange.GBPUSD),
            "BITCOIN" to Range(39700.82 to 39745.42, 39713.22 to 39757.82, RandomRange.BITCOIN),
            "TESLA" to Range(644.56 to 644.57, 645.02 to 645.03, RandomRange.TESLA),
        )

        enum class RandomRange {
            TESLA {
                override fun getValue(pair: Pair<Double, Double>): Double {
                    // Going through toString rounds the digits the Double prints; for TESLA's ask
                    // 644.56 to 644.57, rounding UP gives 644.57 for any draw above the lower
                    // bound.
                    return BigDecimal(Random.nextDouble(pair.first, pair.second).toString())
                        .setScale(2, RoundingMode.UP)
                        .toDouble()
                }
            },
            BITCOIN {
                override fun getValue(pair: Pair<Double, Double>): Double {
                    return BigDecimal(Random.nextDouble(pair.first, pair.second).toString())
                        .setScale(2, RoundingMode.UP)
                        .toDouble()
                }
            },
            GBPUSD {
                override fun getValue(pair: Pair<Double, Double>): Double {
                    // Five places on four-place bounds: a draw of 1.387612345 becomes 1.38762.
                    return BigDecimal(Random.nextDouble(pair.first, pair.second).toString())
                        .setScale(5, RoundingMode.UP)
                        .toDouble()
                }
            },
            GOLD {
                override fun getValue(pair: Pair<Double, Double>): Double {
                    return BigDecimal(Random.nextDouble(pair.first, pair.second).toString())
                        .setScale(2, RoundingMode.UP)
                        .toDouble()
                }
            };

            // Random.nextDouble needs first strictly below second, which every pair in randomRange
            // has; the draw lies in [first, second) before rounding.
            abstract fun getValue(pair: Pair<Double, Double>): Double
        }

        data class Range(
            val ask: Pair<Double, Double>,
            val bid: Pair<Double, Double>,
            val range: RandomRange,
        )
    }
}
