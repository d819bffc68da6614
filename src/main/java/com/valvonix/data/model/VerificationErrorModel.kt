/*
 * Carries server errors as one nullable string rather than a list.
 */
package com.valvonix.data.model

data class VerificationErrorModel(val errors: String?)
