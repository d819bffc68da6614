/*
 * An exception whose optional message overrides the one Exception would give.
 */
package com.valvonix.feature.common.ca.domain.model.exceptions

class ResponseException(override val message: String?) : Exception()
