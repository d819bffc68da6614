/*
 * Declares a single navigate-up operation for implementers to supply.
 */
package com.valvonix.feature.common.presentation

interface NavigationHelper {
    fun saveNavigateUp()
}
