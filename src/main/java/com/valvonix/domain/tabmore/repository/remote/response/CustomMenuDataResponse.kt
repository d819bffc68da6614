/*
 * Generic node of a menu tree: each node carries typed attributes, and its children always use
 * CustomMenuResponseAttribute.
 */
package com.valvonix.domain.tabmore.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute

data class CustomMenuDataResponse<T : DataAttribute>(
    val type: String,
    val key: String,
    val attributes: T,
    val children: List<CustomMenuDataResponse<CustomMenuResponseAttribute>>,
)
