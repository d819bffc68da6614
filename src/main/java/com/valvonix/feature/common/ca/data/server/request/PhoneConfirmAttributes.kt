/*
 * Request attributes holding a confirmation code, serialized under the key "code".
 */
package com.valvonix.feature.common.ca.data.server.request

data class PhoneConfirmAttributes(val code: String)
