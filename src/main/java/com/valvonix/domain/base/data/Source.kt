/*
 * Location attached to an Error, where pointer is required and header may be null.
 */
package com.valvonix.domain.base.data

data class Source(
    val pointer: String,
    val header: String?
)
