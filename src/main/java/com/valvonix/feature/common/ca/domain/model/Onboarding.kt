/*
 * Java-Serializable wrapper around a single page number.
 */
package com.valvonix.feature.common.ca.domain.model

import java.io.Serializable

data class Onboarding(
    val pageNumber: Int
) : Serializable
