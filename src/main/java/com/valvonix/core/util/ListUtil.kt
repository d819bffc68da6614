/*
 * Converts pairs to an ArrayMap presized to the list length; later pairs win on duplicate keys.
 */
package com.valvonix.core.util

import androidx.collection.ArrayMap

fun List<Pair<String, Any>>.toArrayMap(): ArrayMap<String, Any> {
    return ArrayMap<String, Any>(this.size).apply {
        this@toArrayMap.forEach {
            put(it.first, it.second)
        }
    }
}
