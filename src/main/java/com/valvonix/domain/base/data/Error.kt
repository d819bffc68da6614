/*
 * One error entry in which detail is required and status, source and code may be null.
 */
package com.valvonix.domain.base.data

data class Error(
    val status: Int?,
    val source: Source?,
    val detail: String,
    val code: String?
)
