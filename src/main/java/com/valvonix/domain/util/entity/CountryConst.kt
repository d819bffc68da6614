/*
 * Lowercase two-letter country codes for comparing against country ISO strings.
 */
package com.valvonix.domain.util.entity

const val IranCountryCode = "ir"
const val MalaysianCountryCode = "my"
const val IndiaCountryCode = "in"
const val IndonesiaCountryCode = "id"
const val VIETNAM_COUNTRY_CODE = "vn"
