/*
 * Keeps a subscriber count per channel in one process-wide synchronized map, where a channel with
 * no entry reads as zero.
 */
package com.valvonix.centrifuge.domain.repository

import java.util.Collections
import java.util.LinkedHashMap

object ChannelSubscriberCounterRepository {

    private val counter: MutableMap<String, Int> = Collections.synchronizedMap(LinkedHashMap())

    fun getCounter(channelName: String) = counter[channelName] ?: 0

    fun increase(channelName: String) {
        val old = counter[channelName]
        // With no entry the count starts from 0, so the first call stores 1.
        val new = (old ?: 0) + 1

        counter[channelName] = new
    }

    // Decrements the counter, never going below zero
    fun reduce(channelName: String) {
        val old = counter[channelName]
        // Example: old 5 gives 4, old 1 gives 0.
        val new = if (old == null) 0 else {
            val tmp = old - 1
            if (tmp <= 0) 0 else tmp
        }
        counter[channelName] = new
    }
}
