/*
 * Declares a single compile-time integer constant, set to 60, at package level.
 */
package com.valvonix.domain.auth.repository.model.request

const val ACCESS_TTL_FOR_DEBUG = 60
