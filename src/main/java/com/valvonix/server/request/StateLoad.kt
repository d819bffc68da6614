/*
 * Two-state loading flag; because it is sealed, a when over Loading and Loaded needs no else
 * branch.
 */
package com.valvonix.server.request

sealed class StateLoad {
    object Loading : StateLoad()
    object Loaded : StateLoad()
}
