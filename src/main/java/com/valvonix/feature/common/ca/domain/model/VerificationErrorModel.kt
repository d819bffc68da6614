/*
 * Carries verification errors as one nullable string, not a list.
 */
package com.valvonix.feature.common.ca.domain.model

data class VerificationErrorModel( val errors: String?)
