/*
 * Lets a reader peek at a channel's buffered bytes: wait until enough bytes are buffered, take a
 * copy that starts after a skip offset, then discard the bytes it used.
 */
package io.ktor.utils.io

import io.ktor.utils.io.core.discard
import io.ktor.utils.io.core.preview
import io.ktor.utils.io.core.remaining
import java.nio.ByteBuffer
import kotlinx.io.readByteArray

internal class LookAheadSuspendSession(
    private val channel: ByteReadChannel,
) {
    suspend fun awaitAtLeast(min: Int): Boolean = when {
        channel.readBuffer.remaining >= min -> true
        else -> {
            channel.awaitContent(min)
            // The buffer is checked again because the wait can end with fewer than min bytes, and
            // then the result is false.
            channel.readBuffer.remaining >= min
        }
    }

    fun consumed(count: Int) {
        channel.readBuffer.discard(count)
    }

    fun request(skip: Int, atLeast: Int): ByteBuffer? {
        if (channel.readBuffer.remaining < skip + atLeast) return null

        // Copies the buffered bytes without consuming them
        val buffer = channel.readBuffer.preview { ByteBuffer.wrap(it.readByteArray()) }
        // For example, skip 2 on a 10-byte copy starts the view at index 2, leaving 8 bytes.
        if (skip > 0) buffer.position(buffer.position() + skip)
        return buffer
    }
}
