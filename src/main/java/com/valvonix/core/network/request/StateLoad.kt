/*
 * Marks whether something is still loading or has loaded, as two singleton states.
 */
package com.valvonix.core.network.request

sealed class StateLoad {
    object Loading: StateLoad()
    object Loaded: StateLoad()
}
