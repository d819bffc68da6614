/*
 * Digest fields, all nullable; the home block reads only id.
 */
package com.valvonix.feature.premiumanalytics.presentation.home_block

data class Digest(val id: String?, val imageUrl: String?, val description: String?)
