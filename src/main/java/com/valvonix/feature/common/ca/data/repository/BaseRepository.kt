/*
 * Gives subclasses suspend helpers that return one, two or three given values, either as they are
 * or bundled in a Pair or Triple, after switching to the IO dispatcher and then nesting a switch
 * to Main.
 */
package com.valvonix.feature.common.ca.data.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository {

    suspend fun <L> request(call: L): L {
        return withContext(Dispatchers.IO) {
            // The argument was evaluated before request was called, so this block only returns it.
            // The caller gets it back unchanged.
            withContext(Dispatchers.Main) {
                call
            }
        }
    }

    suspend fun <A, B> request(callFirst: A, callSecond: B): Pair<A, B> {
        return withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Pair(callFirst, callSecond)
            }
        }
    }

    suspend fun <A, B, C> request(callFirst: A, callSecond: B, callThird: C): Triple<A, B, C> {
        return withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                Triple(callFirst, callSecond, callThird)
            }
        }
    }
}
