/*
 * Wraps a list of items under a single data field.
 */
package com.valvonix.domain.base.domain.repository.remote.response

data class DataListResponse2<T>(val data: List<T>)
