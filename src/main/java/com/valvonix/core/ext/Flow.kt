/*
 * Logs each emitted value to Timber under a tag, unchanged.
 */
package com.valvonix.core.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

fun <T> Flow<T>.debug(tag: String): Flow<T> = onEach { Timber.d("$tag $it") }
