/*
 * Builds a new ArrayMap holding the receiver's entries plus the given pairs; the receiver itself
 * is not modified.
 */
package com.valvonix.core.util

import androidx.collection.ArrayMap

fun ArrayMap<String, Any>.addList(list: List<Pair<String, Any>>): ArrayMap<String, Any> {
    return ArrayMap<String, Any>(this.size + list.size).apply {
        list.forEach { pair ->
            put(pair.first, pair.second)
        }
        // These are put after the list, so on a duplicate key the receiver's value wins.
        this@addList.entries.forEach {
            put(it.key, it.value)
        }
    }
}
