/*
 * Lists the three values that the status field of a WorkFlow can hold.
 */
package com.valvonix.domain.mfa.entity

enum class MfaWorkflowStatus { ACTIVE, DEPLETED, SUCCEEDED }
