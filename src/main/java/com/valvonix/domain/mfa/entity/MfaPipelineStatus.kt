/*
 * Lists the three values MfaPipeline.status can hold, one of them WIP.
 */
package com.valvonix.domain.mfa.entity

enum class MfaPipelineStatus { WIP, SUCCEEDED, FAILED }
