/*
 * Drives EchoWebSocketListenerCurrencyPair by calling its callbacks directly and reads the first
 * value of scheduleItemsFlow, with no real connection. Each test builds a fresh listener with a
 * PairMapper made from null and a scope on Dispatchers.Unconfined, calls one callback, then
 * collects. A JSON array frame becomes a success holding the mapped pairs. A frame that does not
 * parse becomes a success with an empty list, and a failure callback becomes an error.
 */
package com.valvonix.quotescore

import com.valvonix.core.ResultCore
import com.valvonix.quotescore.data.CurrencyPair
import com.valvonix.quotescore.data.PairMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Socket frames of the quotes stream reach scheduleItemsFlow as mapped pairs. */
class QuotesSocketMessageTest {

    /**
     * This socket is passed as the callbacks' socket argument. Its sends and closes report false
     * and cancel does nothing, so nothing leaves the test.
     */
    private val socket = object : WebSocket {
        override fun request() = Request.Builder().url("http://localhost/").build()
        override fun queueSize() = 0L
        override fun send(text: String) = false
        override fun send(bytes: ByteString) = false
        override fun close(code: Int, reason: String?) = false
        override fun cancel() = Unit
    }

    /**
     * A new listener for each test keeps one test's emission from being read by another.
     */
    private fun listener() = EchoWebSocketListenerCurrencyPair(PairMapper(null), CoroutineScope(Dispatchers.Unconfined))

    @Test
    fun frameBecomesPairs() = runBlocking {
        val listener = listener()
        listener.onMessage(socket, """[{"name":"EURUSD","bid":1.1,"ask":1.2,"spread":0.1,"change_percent":0.5}]""")
        val pairs = (listener.scheduleItemsFlow.first() as ResultCore.Success.Result<List<CurrencyPair>>).value
        assertEquals("EURUSD", pairs.single().name)
        // The frame has no digits field, so the 2 comes from PairMapper.
        assertEquals(2, pairs.single().digits)
    }

    @Test
    fun malformedFrameGivesEmptyList() = runBlocking {
        val listener = listener()
        listener.onMessage(socket, "{not json")
        val result = listener.scheduleItemsFlow.first() as ResultCore.Success.Result<List<CurrencyPair>>
        assertTrue(result.value.isEmpty())
    }

    @Test
    fun failureGivesError() = runBlocking {
        val listener = listener()
        listener.onFailure(socket, IllegalStateException("closed"), null)
        assertTrue(listener.scheduleItemsFlow.first() is ResultCore.Failure.Error)
    }
}
