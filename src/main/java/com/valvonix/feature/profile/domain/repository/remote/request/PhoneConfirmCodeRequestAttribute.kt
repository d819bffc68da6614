/*
 * Wraps a phone confirmation code as a DataAttribute for a request.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.valvonix.domain.base.data.DataAttribute

data class PhoneConfirmCodeRequestAttribute(val code: String) : DataAttribute
