/*
 * Sealed root type for request models; its implementations must live in this package and module.
 */
package com.valvonix.domain.http.data.request_models

sealed interface RequestModel
