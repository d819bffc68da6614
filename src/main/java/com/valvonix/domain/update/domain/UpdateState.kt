/*
 * Says whether a newer version, possibly a forced one, exists and which source it comes from.
 */
package com.valvonix.domain.update.domain

data class UpdateState(
    val isAvailableNewVersion: Boolean,
    val isAvailableNewVersionForce: Boolean,
    val sourceUpdateType: SourceUpdateType
)
