package com.valvonix.domain.base.data.network.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository {
    // Each overload hands its values back after switching to the IO dispatcher and then to the Main dispatcher.
    suspend fun <L> request(call: L): L {
        // When withContext returns, the caller resumes on its own dispatcher rather than on Main.
        // Main must be available, or this suspension fails.
        return withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) { call }
        }
    }
    suspend fun <A, B> request(
        callFirst: A,
        callSecond: B,
    ): Pair<A, B> {
        return withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // Pair keeps argument order: callFirst is first and callSecond is second.
                Pair(callFirst, callSecond)
            }
        }
    }
    suspend fun <A, B, C> request(
        callFirst: A,
        callSecond: B,
        callThird: C,
    ): Triple<A, B, C> {
        return withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Triple(callFirst, callSecond, callThird)
            }
        }
    }
}
