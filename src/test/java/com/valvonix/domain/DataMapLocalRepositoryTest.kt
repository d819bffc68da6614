/*
 * Races eight threads, released together by a latch, to ask a fresh repository for one key, then
 * adds a value and checks that every returned flow already holds it; 300 rounds, each with a new
 * repository, give the race many chances to show.
 */
package com.valvonix.domain

import com.valvonix.domain.base.domain.repository.DataMapLocalRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/** The keyed cache that screens subscribe to from several IO threads (AI analytics' analyses and button, accounts, quotes). */
class DataMapLocalRepositoryTest {

    @Test
    fun subscribersAskingForAKeyAtOnceAllGetTheAddedData() {
        val pool = Executors.newFixedThreadPool(8)
        repeat(300) { round ->
            val repository = object : DataMapLocalRepository<String, Int>() {}
            val start = CountDownLatch(1)
            val asked = (1..8).map { pool.submit(Callable { start.await(); repository.getDataFlow("EURUSD") }) }
            start.countDown()
            val flows = asked.map { it.get() }
            // Added only after all eight flows are back, so the value must reach flows that were
            // handed out before it existed.
            repository.addData("EURUSD", round)
            assertEquals("round $round", List(8) { round }, flows.map { it.value })
        }
        pool.shutdown()
    }
}
