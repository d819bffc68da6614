/*
 * Holds a list of T items under the property batch.
 */
package com.valvonix.domain.base.data.network.response

data class Batch<T> constructor(
    val batch: List<T>
)
