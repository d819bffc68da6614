package com.valvonix.feature.common.ca.data.server.request

/**
 * Confirm phone request
 */
data class PhoneConfirmReq(val data: PhoneConfirmData)
