/*
 * Request payload that pairs an order type with phone attributes.
 */
package com.valvonix.feature.common.ca.data.server.request

data class PhoneData(val type: OrderType, val attributes: PhoneAttributes)
